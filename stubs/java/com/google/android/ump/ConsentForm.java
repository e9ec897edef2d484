// Stand-in for Google UMP's ConsentForm (a consent service, not served on Maven Central): only its
// dismissal listener; the stand-in never needs a form.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
