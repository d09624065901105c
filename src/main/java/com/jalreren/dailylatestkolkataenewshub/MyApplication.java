/*
 * Sets up the app process: it installs multidex before anything else loads, keeps the application
 * context in a static field, and registers two OneSignal push handlers. When a push arrives,
 * NoticeReceivedHandler stamps it with the current time and saves it through DatabaseHandler, and
 * that stamp also stays in the shared field currentDateandTime. When the user taps a push,
 * NoticeOpenedHandler picks one of three screens from the payload: the notice dialog, the in-app
 * web view for a launch URL, or MainActivity. Each screen starts as a new task that clears any
 * existing one, because the calls come from the application and not from an activity.
 */
package com.jalreren.dailylatestkolkataenewshub;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.jalreren.dailylatestkolkataenewshub.activity.MainActivity;
import com.jalreren.dailylatestkolkataenewshub.database.DatabaseHandler;
import com.jalreren.dailylatestkolkataenewshub.database.News;
import com.jalreren.dailylatestkolkataenewshub.ui.CustomeWebView;
import com.jalreren.dailylatestkolkataenewshub.ui.DailogeNotice;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so classes kept in
        // secondary dex files can be found by the code that follows.
        MultiDex.install(this);
    }

    /**
     * Set in onCreate, so getContext returns null to any caller that runs before the application
     * has been created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Written only by notificationReceived and read by notificationOpened, so a tapped push that
     * arrived before this process started has no stamp, and the dialog then gets null for
     * dateformat.
     */
    String currentDateandTime;
    DatabaseHandler db;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // Notification display mode shows pushes in the tray even while the app is in the
        // foreground, so both handlers still fire in that case.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(new NoticeReceivedHandler())
                .setNotificationOpenedHandler(new NoticeOpenedHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    public class NoticeReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void notificationReceived(OSNotification notification) {

            // Each of these payload fields may be null, depending on what the push carried.
            String notificationID = notification.payload.notificationID;
            String title = notification.payload.title;
            String body = notification.payload.body;
            String bigPicture = notification.payload.bigPicture;
            String launchUrl = notification.payload.launchURL;

            Log.i("OneSignalExample", "NotificationID received: " + notificationID);

            // Pattern gives day, short month name, hour and minute, with no year; it uses the
            // device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm");
            currentDateandTime = sdf.format(new Date());

            // Opens a fresh DatabaseHandler for each received push and adds one News row built
            // from the payload and the time stamp, with "News" as the second argument.
            db = new DatabaseHandler(getApplicationContext());
            db.addContact(new News(title, body, launchUrl, bigPicture, currentDateandTime), "News");
        }
    }

    public class NoticeOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            JSONObject data = result.notification.payload.additionalData;

            // optString falls back to null rather than an empty string, so a payload without the
            // key fails the equality test below.
            String customKey = data != null ? data.optString("notification", null) : null;
            // Only the exact value "dialog" opens the notice. Any other payload, with or without
            // additionalData, goes on to the URL or MainActivity branch below.
            if (Objects.equals(customKey, "dialog")) {
                Intent i = new Intent(getApplicationContext(), DailogeNotice.class);
                // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
                // drops whatever task the app already had.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("openURL", result.notification.payload.launchURL);
                i.putExtra("title", result.notification.payload.title);
                i.putExtra("msg", result.notification.payload.body);
                i.putExtra("image", result.notification.payload.bigPicture);
                i.putExtra("dateformat", currentDateandTime);
                startActivity(i);
            } else {

                // this code supports for general notification with open URL
                if (result.notification.payload.launchURL != null) {
                    Intent intent = new Intent(getApplicationContext(), CustomeWebView.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("openURL", result.notification.payload.launchURL);
                    intent.putExtra("title", result.notification.payload.title);
                    // FromActivity 0 is the value this path hands to CustomeWebView.
                    intent.putExtra("FromActivity", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        }
    }
}
