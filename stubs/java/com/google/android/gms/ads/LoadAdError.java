// Stand-in for Google Mobile Ads' LoadAdError (an ad service, not served on Maven Central). Every ad of
// the stand-in loads, so none is ever handed to a callback.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
