// Stand-in for Google Mobile Ads' RewardedAd (an ad service, not served on Maven Central): every load
// succeeds, posted to the main thread. show() posts, in order, onAdShowedFullScreenContent, the
// listener's onUserEarnedReward and onAdDismissedFullScreenContent. The reward is what an ad unit is
// configured with; this stand-in's unit pays 1 "reward". An ad shows once: a second show gets
// onAdFailedToShowFullScreenContent and no reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_TYPE = "reward";

    private FullScreenContentCallback callback;
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException("Context, ad unit id, request and callback are required.");
        }
        RewardedAd ad = new RewardedAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public RewardItem getRewardItem() {
        return new RewardItem() {
            @Override
            public int getAmount() {
                return REWARD_AMOUNT;
            }

            @Override
            public String getType() {
                return REWARD_TYPE;
            }
        };
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (again) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown."));
                }
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
            }
            if (listener != null) {
                // Reward and dismissal follow at once here; the SDK grants the reward once the ad
                // is watched and reports dismissal when the user closes it.
                listener.onUserEarnedReward(getRewardItem());
            }
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
