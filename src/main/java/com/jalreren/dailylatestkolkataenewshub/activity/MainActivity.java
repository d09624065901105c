/*
 * Launcher screen with two buttons. Each button starts one of the tabbed link screens, news sites
 * or social pages. Nothing here calls finish, so this screen stays under the one it started.
 */
package com.jalreren.dailylatestkolkataenewshub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalreren.dailylatestkolkataenewshub.R;

/**
 * Launcher: one button for each of the two link screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listeners are attached after setContentView, because findViewById finds nothing
        // before the layout is inflated.
        findViewById(R.id.news_sites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Activity_news_tab.class));
            }
        });
        findViewById(R.id.social_pages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Activity_social_tab.class));
            }
        });
    }
}
