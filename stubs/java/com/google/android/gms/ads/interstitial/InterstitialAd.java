// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not served on Maven Central): every
// load succeeds, posted to the main thread. show() posts, in order, the FullScreenContentCallback's
// onAdShowedFullScreenContent and onAdDismissedFullScreenContent; an ad shows once, a second show
// gets onAdFailedToShowFullScreenContent.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException("Context, ad unit id, request and callback are required.");
        }
        InterstitialAd ad = new InterstitialAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (cb == null) {
                return;
            }
            if (again) {
                cb.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown."));
                return;
            }
            cb.onAdShowedFullScreenContent();
            // Dismissal follows at once here; the SDK reports it only when the user closes the ad.
            cb.onAdDismissedFullScreenContent();
        });
    }
}
