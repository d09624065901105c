/*
 * Stand-in for Google Mobile Ads' banner AdView (an ad service, not rebuilt here). There is no ad
 * server, so no load succeeds: each loadAd reports a failure to the listener once the call has
 * returned, so a listener set right after loadAd hears it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The error code a request gets when no ad is served. */
    private static final int NO_FILL = 3;

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * This always fails with NO_FILL, while the real AdView requests an ad and calls onAdLoaded on
     * success.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }
}
