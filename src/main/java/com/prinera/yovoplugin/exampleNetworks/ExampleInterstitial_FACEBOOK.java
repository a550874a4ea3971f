/*
 * Loads and shows an Audience Network interstitial. Load runs on the caller's thread and starts a
 * request only when no valid ad is loaded; each new ad object gets the single listener built in
 * Create. Show runs on the UI thread. ConvertionFB converts error codes before their text is
 * looked up.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

/**
 * Audience Network interstitial. The listener is built once, in the constructor; each Load
 * that finds no loaded ad builds the ad object for the placement id it is given.
 */
public class ExampleInterstitial_FACEBOOK extends ExampleInterstitial
{
    private com.facebook.ads.InterstitialAd     m_interstitial              = null;
    private InterstitialAdListener             m_interstitialAdListener    = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleInterstitial_FACEBOOK(IOnExampleAdUnit _onExampleAdUnit) {
        super(_onExampleAdUnit);
        this.Create();

    }


    @Override
    public void Create() {
        // An ad object with an empty placement id is made up front, so the first Load and Show
        // have an object to query.
        m_interstitial = new InterstitialAd(PrineRa.GetA(), "");
        m_interstitialAdListener = new InterstitialAdListener() {

            @Override public void onAdLoaded(Ad _ad) { mi_onExampleAdUnit.OnLoaded(); }
            @Override public void onError(Ad _ad, AdError error) {
                OnAdFailedToLoad(error.getErrorCode());
            }
            @Override public void onAdClicked(Ad _ad) { mi_onExampleAdUnit.OnClicked(); }
            @Override public void onInterstitialDisplayed(Ad _ad) { }
            // The impression event, not the display event, is what reports OnShowing.
            @Override public void onLoggingImpression(Ad _ad) { mi_onExampleAdUnit.OnShowing(); }
            // Dismissal reports OnClosed and then OnDestroy.
            @Override public void onInterstitialDismissed(Ad _ad) { mi_onExampleAdUnit.OnClosed(); mi_onExampleAdUnit.OnDestroy(); }
        };
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    protected void OnAdFailedToLoad(int _errorCode) {
        // The Audience Network code is first converted to the plugin's code, so both listener
        // arguments use the plugin's numbering.
        _errorCode = EAdUnitLoadFailed.ConvertionFB(_errorCode);
        this.mi_onExampleAdUnit.OnFailedToLoad(_errorCode, EAdUnitLoadFailed.GetString(_errorCode));
    }

    @Override
    public void Load(final String _adUnitId, int _position) {
        // Runs on the caller's thread. No request is made while a valid ad is already loaded.
        if (!m_interstitial.isAdLoaded() || m_interstitial.isAdInvalidated()) {
            m_interstitial = new InterstitialAd(PrineRa.GetA(), _adUnitId);
            m_interstitial.loadAd(
                    m_interstitial.buildLoadAdConfig()
                            .withAdListener(m_interstitialAdListener)
                            .build());
        }
    }

    @Override
    public void Show(int _position) {

        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show skips an invalidated ad and leaves every other state to the SDK's own show
                // call.
                if (!m_interstitial.isAdInvalidated()) {
                    m_interstitial.show();
                }
            }
        });
    }

}
