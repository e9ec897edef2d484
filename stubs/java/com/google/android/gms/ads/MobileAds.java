// Stand-in for Google Mobile Ads' MobileAds (an ad service, not served on Maven Central): initializing
// always completes, its listener called posted to the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        if (listener != null) {
            InitializationStatus status = new InitializationStatus() {
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    /** The stand-in's version; the app only logs it. */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }

    /** The app's configuration carries no options, so there is nothing to apply. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
