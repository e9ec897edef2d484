// Stand-in for Google UMP's ConsentRequestParameters (a consent service, not served on Maven Central):
// the app sets no parameters, so it carries none.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
