/*
 * Guards the one-time init of the shared ImageLoader: later calls from any screen see isInited
 * true and keep the first default configuration.
 */
package com.jalreren.dailylatestkolkataenewshub;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up Universal Image Loader's shared ImageLoader, once per process.
 */
public class ImageLoaderDefintion {

    public static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
