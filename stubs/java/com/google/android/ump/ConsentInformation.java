// Stand-in for the User Messaging Platform SDK's ConsentInformation: the app's consent status and its update request.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation
{
    @interface ConsentStatus
    {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener
    {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /**
     * The real interface also has reset and a privacy options requirement status, which this one
     * lacks.
     */
    int getConsentStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                  OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener);

    boolean isConsentFormAvailable();

    boolean canRequestAds();
}
