// Stand-in for the User Messaging Platform SDK's UserMessagingPlatform: answers as where no consent is required.
// An update sets the app's status (kept in its SharedPreferences) to NOT_REQUIRED, no form is available, and
// loadAndShowConsentFormIfRequired shows nothing and calls back with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform
{
    /** INVALID_OPERATION, the code of a form load when no form can be built. */
    private static final int ERROR_CODE_INVALID_OPERATION = 3;

    public interface OnConsentFormLoadSuccessListener
    {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener
    {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context)
    {
        final SharedPreferences prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        return new ConsentInformation()
        {
            @Override
            public int getConsentStatus()
            {
                return prefs.getInt("status", ConsentStatus.UNKNOWN);
            }

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                                 OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener)
            {
                new Handler(Looper.getMainLooper()).post(() ->
                {
                    // Every update succeeds and stores NOT_REQUIRED whatever the params ask, while
                    // the real SDK asks its server, can answer REQUIRED and reports failures to
                    // the failure listener.
                    prefs.edit().putInt("status", ConsentStatus.NOT_REQUIRED).apply();
                    onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
                });
            }

            @Override
            public boolean isConsentFormAvailable()
            {
                return false;
            }

            @Override
            public boolean canRequestAds()
            {
                return getConsentStatus() == ConsentStatus.NOT_REQUIRED || getConsentStatus() == ConsentStatus.OBTAINED;
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener,
                                       OnConsentFormLoadFailureListener onConsentFormLoadFailureListener)
    {
        // Every form load fails here, while the real SDK hands back a form when one is available.
        new Handler(Looper.getMainLooper()).post(() -> onConsentFormLoadFailureListener.onConsentFormLoadFailure(
                new FormError(ERROR_CODE_INVALID_OPERATION, "No available form can be built.")));
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener)
    {
        new Handler(Looper.getMainLooper()).post(() -> onConsentFormDismissedListener.onConsentFormDismissed(null));
    }
}
