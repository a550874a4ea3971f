/*
 * Loads and shows an AppLovin interstitial by zone id. Load fetches the next ad for the stored
 * zone on the UI thread unless an ad is already held, and keeps it in m_loadedAd. Show builds a
 * new dialog, wires display and click events to the listener and renders the held ad. The ad is
 * dropped when it is hidden or when a load fails, so the next Load fetches again.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleInterstitial_APPLOVIN extends ExampleInterstitial
{
    /**
     * Rebuilt on each Show; only m_loadedAd decides whether an ad is ready.
     */
    private AppLovinInterstitialAdDialog    m_interstitial      = null;
    private AppLovinAd                      m_loadedAd          = null;
    private String                          m_adUnitId          = "";

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleInterstitial_APPLOVIN(IOnExampleAdUnit _onExampleAdUnit) {
        super(_onExampleAdUnit);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    protected void OnAdFailedToLoad(int _errorCode) {
        // Clearing the held ad here lets a later Load try again.
        m_loadedAd = null;
        this.mi_onExampleAdUnit.OnFailedToLoad(_errorCode, EAdUnitLoadFailed.GetString(_errorCode));
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Load(final String _adUnitId, int _position) {
        // Stored before the task is posted, so a queued task uses the id from the latest Load
        // call.
        m_adUnitId = _adUnitId;
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When an ad is already held, Load does nothing and sends no callback.
                if (m_loadedAd == null)
                {
                    if (!m_adUnitId.isEmpty()) {
                        AppLovinSdk.getInstance(PrineRa.GetA()).getAdService().loadNextAdForZoneId(m_adUnitId, new AppLovinAdLoadListener() {
                            // The ad is kept for Show before OnLoaded is reported.
                            @Override public void adReceived  (final AppLovinAd _ad) { m_loadedAd = _ad; mi_onExampleAdUnit.OnLoaded(); }
                            @Override public void failedToReceiveAd(int _errorCode) {
                                OnAdFailedToLoad(_errorCode);
                            }
                        });
                    }
                    else {
                        // An empty zone id reports the no-ad-object failure without calling the
                        // SDK.
                        OnAdFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._NO_AD_OBJECT));
                    }
                }
            }
        });
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Show(int _position)
    {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_loadedAd != null)
                {
                    m_interstitial = null;
                    m_interstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(PrineRa.GetA()), PrineRa.GetA());
                    m_interstitial.setAdDisplayListener(new AppLovinAdDisplayListener() {
                        @Override public void adDisplayed(final AppLovinAd _ad) { mi_onExampleAdUnit.OnShowing(); }
                        // Hiding clears the held ad and then reports OnClosed and OnDestroy. After
                        // that, Show does nothing until a new Load succeeds.
                        @Override public void adHidden   (final AppLovinAd ad)  { m_loadedAd = null; mi_onExampleAdUnit.OnClosed(); mi_onExampleAdUnit.OnDestroy(); }
                    });
                    m_interstitial.setAdClickListener(new AppLovinAdClickListener() {
                        @Override public void adClicked  (final AppLovinAd _ad) { mi_onExampleAdUnit.OnClicked(); }
                    });
                    m_interstitial.showAndRender(m_loadedAd);
                }
            }
        });
    }
}
