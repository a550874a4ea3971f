/*
 * Stores per-network app ids and initializes each ad network on request, reporting the outcome to
 * the client through OnAddNetworkInit with that network's id. For AdMob, the content rating held
 * by DevInfo picks the path: rating 2 runs the consent flow first, and any other rating tags
 * requests as child-directed and initializes at once. On the consent path, success can be reached
 * both from an immediate check and from the update callback, and an atomic flag lets only one of
 * them report. Init must run before _get returns an instance; DevInfo's constructor calls it.
 */
package com.prinera.yovoplugin.core;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.prinera.yovoplugin.ClientSDK;

import java.util.concurrent.atomic.AtomicBoolean;

public class AddNetwork {
    /**
     * Single shared instance, null until Init runs; Init keeps the first instance on repeated
     * calls.
     */
    private static AddNetwork mc_this = null;
    public static AddNetwork _get() { return mc_this; }

    private String m_admobAppId = "";
    private ConsentInformation m_consentInformation;
    private String m_facebookAppId = "";
    private String m_unityGameId = "1234567";
    private String m_huAdsAppId = "";

    private boolean m_isIronSourceInit = false;
    private String m_IronSourceAppKey = "";

    private AddNetwork() { }
    private String GetUnityGameId() {
        return m_unityGameId;
    }

    public static void Init() {
        if (mc_this == null) {
            mc_this = new AddNetwork();
        }
    }



    private RequestConfiguration m_requestConfiguration = null;
    // ################################## admob
    public void AddAdmob(String _appId) {
        m_admobAppId = _appId;

        if (DevInfo._get().GetContentRating() == 2) {
            Check_UMP();
        } else {
            // toBuilder copies the current global configuration, so only the child-directed tag
            // changes and other settings stay as they were.
            m_requestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            MobileAds.setRequestConfiguration(m_requestConfiguration);
            AdmobInit("");
        }
    }

    /**
     * m_consentInformation is set only in Check_UMP, so this needs AddAdmob to have run with
     * rating 2. Status REQUIRED yields "1".
     */
    public String GetPersonalized() {
        return (m_consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) ? "1" : "0";
    }

    /**
     * Success is reported exactly when err is empty, so AdmobInit("") reports (3, true, "") and
     * any other text reports false with that text; the SDK is initialized in both cases.
     */
    private void AdmobInit(String err) {
        MobileAds.initialize(DevInfo._get()._activity());
        DevInfo._get()._iOnClient().OnAddNetworkInit(3, err.isEmpty(), err);
    }

    private void Check_UMP() {
        // Reached only from AddAdmob when the rating is 2, so the under-age tag is false unless
        // the rating changes in between.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(DevInfo._get().GetContentRating() != 2)
                .build();


        m_consentInformation = UserMessagingPlatform.getConsentInformation(DevInfo._get()._activity());
        m_consentInformation.requestConsentInfoUpdate(
                DevInfo._get()._activity(),
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() { UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            DevInfo._get()._activity(),
                            loadAndShowError -> {
                                // A load or show failure reports its error directly and does not
                                // pass through the once-only flag.
                                if (loadAndShowError != null) {
                                    AdmobInit("loadAndShowError");
                                    return;
                                }
                                // When consent does not allow ads, the SDK is still initialized
                                // but the result is reported as "Cancel".
                                if (m_consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                } else {
                                    AdmobInit("Cancel");
                                }
                            });
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                        // A failed update also initializes the SDK and reports the failure text.
                        AdmobInit("onConsentInfoUpdateFailure");
                    }
                });

        // Consent kept from an earlier session can allow ads before the update returns. The
        // callback may then call initializeMobileAdsSdk again, and the flag below skips that
        // second call.
        if (m_consentInformation.canRequestAds()) { initializeMobileAdsSdk(); }
    }

    /**
     * Shared by the immediate check and the callback; getAndSet lets only the first caller
     * through, even across threads.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private void initializeMobileAdsSdk() {
        // The first call reports success. Every later call is skipped, so init is reported once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        } else {
            AdmobInit("");
        }
    }








    // ################################## facebook
    public void AddFacebook(String _appId) {
        m_facebookAppId = _appId;
        // Only stores the id and reports success; no network SDK is called here.
        DevInfo._get()._iOnClient().OnAddNetworkInit(4, true,"");
    }
    // ################################## unity
    public void AddUnityAds(String _appId) {
        m_unityGameId = _appId;
        DevInfo._get()._iOnClient().OnAddNetworkInit(5, false,"sam set status::: disabled");
    }

    public void AddAppLovin(String _appId) {
        DevInfo._get().GetContentRating();
        DevInfo._get().IsTesting();
        DevInfo._get()._iOnClient().OnAddNetworkInit(7, true,"");// initialized == true
    }


    // ##################################

    public void AddHuAds(String _appID) {
        m_huAdsAppId = _appID;
        DevInfo._get().IsTesting();
        DevInfo._get()._iOnClient().OnAddNetworkInit(6, true, "");
    }

    // ##################################

    public void AddIronSource(String _appKey) {
        // The first call stores a non-empty key and posts the success report to the UI thread; an
        // empty key is logged and leaves the earlier key in place.
        if (!m_isIronSourceInit) {
            if (_appKey.length() > 0) {
                m_IronSourceAppKey = _appKey;
            } else {
                ClientSDK.PrintLog("AddNetwork", "AddIronSource", "_appKey.length = 0");
            }
            DevInfo._get()._activity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DevInfo._get()._iOnClient().OnAddNetworkInit(8, true,"");// initialized == true
                }
            });
        } else {
            // This branch reports on the caller's thread instead of the UI thread.
            DevInfo._get()._iOnClient().OnAddNetworkInit(8, true,"");// initialized == true
        }
    }
    /**
     * Returns "" until a non-empty key has been passed to AddIronSource.
     */
    public String GetIronSourceAppKey() {
        return m_IronSourceAppKey;
    }



}
