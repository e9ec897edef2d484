// Stand-in for Google Mobile Ads' AdMobAdapter (an ad service, not served on Maven Central): only the
// class key under which AdRequest.Builder.addNetworkExtrasBundle files the AdMob extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
