// Stand-in for Google Mobile Ads' RequestConfiguration (an ad service, not served on Maven Central):
// the app sets no options, so it carries none.
package com.google.android.gms.ads;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
