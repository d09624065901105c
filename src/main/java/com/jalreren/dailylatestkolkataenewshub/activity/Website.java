/*
 * Plain web screen: it loads the URL from the "web_link" extra into the WebView of activity_web,
 * and the link-list rows send that key, as the tests check.
 */
package com.jalreren.dailylatestkolkataenewshub.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalreren.dailylatestkolkataenewshub.R;

/**
 * Shows the site whose URL comes in the extra "web_link".
 */
public class Website extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // It uses the same layout as CustomeWebView, so both look up R.id.webview.
        WebView webView = findViewById(R.id.webview);
        // Links on the page open here too, not in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_link"));
    }
}
