/*
 * Stand-in for the ads SDK's entry point (the SDK is not served here). initialize reports
 * completion at once; nothing is contacted.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * Drops the configuration; the SDK applies it to later requests.
     */
    public static void setRequestConfiguration(RequestConfiguration config) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
