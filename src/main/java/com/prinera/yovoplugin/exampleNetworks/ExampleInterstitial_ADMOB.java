/*
 * Loads and shows an AdMob interstitial through the plugin's interstitial interface. Load requests
 * an ad on the UI thread, using the personalization setting from AdNetworkInit, and keeps the ad
 * it gets back. Show attaches a content callback and displays the ad. The held ad is cleared once
 * it is shown, fails to show or fails to load, and that is what lets the next Load request again.
 * Load results and showing, closing and destroy events reach the listener from the base class.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.core.AdNetworkInit;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleInterstitial_ADMOB extends ExampleInterstitial
{
    /**
     * Non-null only between a successful load and the next show event.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd m_interstitial = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleInterstitial_ADMOB(IOnExampleAdUnit _onExampleAdUnit) {
        super(_onExampleAdUnit);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    protected void OnAdFailedToLoad(int _errorCode) {
        this.mi_onExampleAdUnit.OnFailedToLoad(_errorCode, EAdUnitLoadFailed.GetString(_errorCode));
    }


    @Override
    public void Load(final String _adUnitId, int _position)
    {
        // While an ad is held, Load returns at once and the listener hears nothing.
        if (m_interstitial != null) return;

        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                Bundle extras = new Bundle();
                // The value from GetPersonalized is sent under the npa key of the AdMob adapter's
                // extras bundle.
                extras.putString("npa", AdNetworkInit._get().GetPersonalized());

                com.google.android.gms.ads.interstitial.InterstitialAd.load(PrineRa.GetA(),
                                                                            _adUnitId,
                                                                            new AdRequest.Builder()
                                                                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                                                    .build(),
                                                                            new InterstitialAdLoadCallback() {
                                                                                @Override
                                                                                public void onAdLoaded(@NonNull InterstitialAd _interstitial) {
                                                                                    // Because the ad is stored before OnLoaded, a Show
                                                                                    // started from the listener finds it.
                                                                                    m_interstitial = _interstitial;
                                                                                    mi_onExampleAdUnit.OnLoaded();
                                                                                }
                                                                                @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                                                    m_interstitial = null;
                                                                                    // OnAdFailedToLoad turns the SDK error code into the
                                                                                    // plugin's failure text.
                                                                                    OnAdFailedToLoad(loadAdError.getCode());
                                                                                }
                                                                            });
            }
        });
    }

    @Override
    public void Show(int _position)
    {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a held ad, Show does nothing and reports nothing. The callback is set
                // before show so that this display's events are caught.
                if (m_interstitial != null) {
                    m_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            m_interstitial = null;
                            // Dismissal and failure to show both report OnClosed and then
                            // OnDestroy; a failed show reports no OnShowing.
                            mi_onExampleAdUnit.OnClosed();
                            mi_onExampleAdUnit.OnDestroy();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            m_interstitial = null;
                            mi_onExampleAdUnit.OnClosed();
                            mi_onExampleAdUnit.OnDestroy();
                        }

                        // The ad is cleared as soon as it shows, so a new Load can start while
                        // this ad is still on screen.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            m_interstitial = null;
                            mi_onExampleAdUnit.OnShowing();
                        }
                    });
                    m_interstitial.show(PrineRa.GetA());
                }
            }
        });
    }
}
