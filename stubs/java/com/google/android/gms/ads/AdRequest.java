// Stand-in for Google Mobile Ads' AdRequest (an ad service, not served on Maven Central): there is no
// ad network to pass network extras to, so the Builder takes them and the request carries nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
