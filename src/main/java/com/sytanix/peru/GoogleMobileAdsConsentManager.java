/*
 * Keeps one process-wide holder of the User Messaging Platform's consent information and reads and
 * refreshes it. getInstance builds it lazily from the application context, so the stored
 * ConsentInformation never holds an Activity. gatherConsent first asks the platform to refresh the
 * consent status. Only when that succeeds does it load and show the form, if the platform requires
 * one. Whichever step ends the flow hands its FormError to the same listener. canRequestAds and
 * isPrivacyOptionsRequired read the status that the refresh leaves behind.
 */
package com.sytanix.peru;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Gathers the user's ad consent through Google's User Messaging Platform. */
public final class GoogleMobileAdsConsentManager {

    /**
     * One method serves both exits: the failure of the update request and the end of the form
     * step.
     */
    public interface OnConsentGatheringCompleteListener {
        void onConsentGatheringComplete(FormError error);
    }

    /**
     * Created on the first getInstance call and kept for the life of the process. getInstance is
     * synchronized on the class, so two threads can't each build one.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * True only for REQUIRED; every other status reads false.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /** Updates the consent information, shows the consent form if needed, then calls back. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // Built with no options set.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        listener::onConsentGatheringComplete),
                listener::onConsentGatheringComplete);
    }
}
