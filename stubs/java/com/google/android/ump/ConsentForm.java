// Stand-in for the User Messaging Platform SDK's ConsentForm: a loaded consent form and its dismissal listener.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm
{
    interface OnConsentFormDismissedListener
    {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);
}
