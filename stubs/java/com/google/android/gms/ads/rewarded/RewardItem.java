// Stand-in for Google Mobile Ads' RewardItem (an ad service, not served on Maven Central).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
