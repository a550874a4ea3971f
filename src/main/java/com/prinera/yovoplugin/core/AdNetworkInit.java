/*
 * Starts third-party ad SDKs for the activity returned by PrineRa.GetA() and handles Google's user
 * consent flow. Init creates the singleton once, and callers then reach it through _get and call
 * one Add method per network. Where an Add method keeps an ID, it records it before starting that
 * SDK. AddAdmob first runs the consent check, which refreshes consent information asynchronously.
 * If a form exists, it is loaded on the UI thread, shown while consent is required, and reloaded
 * after each dismissal. The content rating from PrineRa sets the under-age consent tag and
 * AppLovin's privacy flags.
 */
package com.prinera.yovoplugin.core;

import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.huawei.hms.ads.HwAds;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EContentRating;

public class AdNetworkInit {

    private static AdNetworkInit mc_this;
    public static AdNetworkInit _get() {
        return mc_this;
    }
    private AdNetworkInit() {

    }
    public static void Init() {
        if (mc_this == null) {
            mc_this = new AdNetworkInit();
        }
    }
    private String m_admobAppId = "";
    private String m_facebookAppId = "";
    private String m_unityGameId = "1234567";
    private String m_huAdsAppId = "";

    public void AddAdmob(String admobAppId) {
        // The consent update is asynchronous, so MobileAds is initialized before any consent
        // result or form arrives.
        Check_UMP();
        this.m_admobAppId = admobAppId;
        MobileAds.initialize(PrineRa.GetA());
    }
    /**
     * Returns "1" while consent is still REQUIRED, otherwise "0". Reads the app's consent
     * information, so it works after either AddAdmob or AddNetwork's start.
     */
    public String GetPersonalized() {
        return UserMessagingPlatform.getConsentInformation(PrineRa.GetA()).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                ? "1" : "0";
    }

    /**
     * Kept as fields so the asynchronous callbacks in Check_UMP and LoadForm can read the latest
     * consent state and form.
     */
    private ConsentInformation m_consentInformation;
    private ConsentForm m_consentForm;
    private void Check_UMP() {
        // Any rating other than _ADULT marks the user as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(PrineRa._get().me_contentRating != EContentRating._ADULT)
                .build();


        m_consentInformation = UserMessagingPlatform.getConsentInformation(PrineRa.GetA());

        // Only an UNKNOWN or REQUIRED status starts a refresh; other statuses skip the form flow
        // entirely.
        if (m_consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN
            || m_consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
        ) {

            m_consentInformation.requestConsentInfoUpdate(
                    PrineRa.GetA(),
                    params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            // The consent information state was updated.
                            // You are now ready to check if a form is available.
                            if (m_consentInformation.isConsentFormAvailable()) {
                                LoadForm();
                            }
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        // A failed update is dropped without action, so no form is loaded or
                        // shown.
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                        }
                    });

        }

    }

    private void LoadForm() {
        // Loading runs on the UI thread because the form loads and shows through the activity, and
        // dismissal callbacks re-enter here.
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserMessagingPlatform.loadConsentForm(
                        PrineRa.GetA(),
                        new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                            @Override
                            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                                m_consentForm = consentForm;
                                // The form is shown only while the status is still REQUIRED;
                                // otherwise it is kept loaded but not shown.
                                if(m_consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                    m_consentForm.show(
                                            PrineRa.GetA(),
                                            new ConsentForm.OnConsentFormDismissedListener() {
                                                // Each dismissal loads a fresh form, and the
                                                // REQUIRED check above ends the cycle once the
                                                // status has changed.
                                                @Override
                                                public void onConsentFormDismissed(@Nullable FormError formError) {
                                                    // Handle dismissal by reloading form.
                                                    LoadForm();
                                                }
                                            });
                                }
                            }
                        },
                        new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                            @Override
                            public void onConsentFormLoadFailure(FormError formError) {
                            }
                        }
                );
            }
        });
    }


    public void AddFacebook(String facebookAppId) {
        this.m_facebookAppId = facebookAppId;
        if (PrineRa._get().m_isTesting) {
            AdSettings.addTestDevice("");
        }
        AudienceNetworkAds.initialize(PrineRa.GetA());
    }

    public void AddUnityAds(String unityGameId) {
        this.m_unityGameId = unityGameId;
    }

    public void AddIronSource(String appKey) {
    }

    public void AddAppLovin(String sdkKey) {
        // Only the _CHILDREN rating sets these flags, and they are set before initializeSdk so the
        // SDK starts with them.
        if (PrineRa._get().me_contentRating == EContentRating._CHILDREN) {
            AppLovinPrivacySettings.setHasUserConsent(false, PrineRa.GetA());
            AppLovinPrivacySettings.setIsAgeRestrictedUser(true, PrineRa.GetA());
        }

        AppLovinSdk.initializeSdk(PrineRa.GetA());
    }

    public void AddHuAds(String huAdsAppId) {
        this.m_huAdsAppId = huAdsAppId;
        HwAds.init(PrineRa.GetA());

    }

}
