/*
 * main turns one JUnit run into an exit status, 0 when start passes and 1 otherwise. start asks
 * the package manager for the package's launch intent and builds MainActivity with it. It then
 * walks the decor view and prints the class and text of every visible TextView.
 */
package com.jalreren.dailylatestkolkataenewshub;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreren.dailylatestkolkataenewshub.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app's launcher activity under Robolectric, Android's stand-in host here,
 * and prints what its screen shows. Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start, postCreate and resume, so the layout is inflated and visible
        // before printing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println(main.getClass().getSimpleName() + " shows:");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // The tree is walked depth first. A TextView is printed and not descended into, a Button
        // prints its label because it is a TextView subclass, and hidden text is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
