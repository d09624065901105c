/*
 * Notice page screen: it sets the title bar from "title", loads "openURL" into a WebView and keeps
 * FromActivity, so that back can reopen the launcher.
 */
package com.jalreren.dailylatestkolkataenewshub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalreren.dailylatestkolkataenewshub.R;
import com.jalreren.dailylatestkolkataenewshub.activity.MainActivity;

/**
 * Shows the page of a notice, from the extras openURL and title. FromActivity 0 means it was
 * opened from a notice, maybe with its task cleared, so back opens MainActivity rather than
 * leaving the app.
 */
public class CustomeWebView extends AppCompatActivity {
    int fromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("title"));
        // The value is -1 when the extra is absent, so only senders that put 0 get the extra step
        // on back.
        fromActivity = getIntent().getIntExtra("FromActivity", -1);

        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("openURL"));
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started before super.onBackPressed finishes this screen, and the test
        // checks both the started intent and isFinishing.
        if (fromActivity == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
}
