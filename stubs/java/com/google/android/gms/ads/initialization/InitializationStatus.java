// Stand-in for Google Mobile Ads' InitializationStatus (an ad service, not served on Maven Central):
// the app only receives it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
