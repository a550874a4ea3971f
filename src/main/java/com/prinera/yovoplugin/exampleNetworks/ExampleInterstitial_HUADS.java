/*
 * Wraps a Huawei HMS InterstitialAd behind the ExampleInterstitial load and show methods and
 * relays its SDK events to mi_onExampleAdUnit. The constructor calls Create, which builds the
 * single ad object and attaches one AdListener. Create must therefore run before Load or Show
 * touch m_interstitial. Load and Show post their work to the UI thread through PrineRa.GetA().
 * Results arrive later through the listener, not as return values.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleInterstitial_HUADS extends ExampleInterstitial
{
    /**
     * Create sets this and every later load reuses it. Load dereferences it without a null check,
     * so Create must have run first.
     */
    private InterstitialAd m_interstitial = null;
    
    public ExampleInterstitial_HUADS(IOnExampleAdUnit _interface)
    {
        super(_interface);
        Create();
    }
    
    @Override
    public void Create()
    {
        // Calling Create again replaces both the ad object and its listener, and the previous
        // instance is no longer referenced.
        m_interstitial = new InterstitialAd(PrineRa.GetA());
        m_interstitial.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                mi_onExampleAdUnit.OnLoaded();
            }

            @Override
            public void onAdFailed(int errorCode)
            {
                // Failures go through the overridable hook, which maps the error code to a message
                // before it reaches the listener.
                OnAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() { mi_onExampleAdUnit.OnShowing(); }

            @Override
            public void onAdClicked()
            {
                mi_onExampleAdUnit.OnClicked();
            }

            @Override
            public void onAdImpression() {}

            @Override
            public void onAdLeave() {}

            @Override
            public void onAdClosed()
            {
                mi_onExampleAdUnit.OnClosed();
                // OnDestroy follows OnClosed on every close, so listeners see the unit as finished
                // after each shown ad.
                mi_onExampleAdUnit.OnDestroy();
            }
        });
    }

    @Override
    protected void OnAdFailedToLoad(int errorCode)
    {
        mi_onExampleAdUnit.OnFailedToLoad(errorCode, EAdUnitLoadFailed.GetString(errorCode));
    }

    @Override
    public void Load(final String _adUnitId, int timeout)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // If a request is already in flight or an ad is already loaded, Load does nothing
                // and no callback fires. Repeated calls therefore never start duplicate requests.
                if(!m_interstitial.isLoading() && !m_interstitial.isLoaded())
                {
                    m_interstitial.setAdId(_adUnitId);
                    AdParam adParam = new AdParam.Builder().build();
                    m_interstitial.loadAd(adParam);
                }
            }
        });
    }

    @Override
    public void Show(int timeToClose)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(m_interstitial != null && m_interstitial.isLoaded())
                {
                    m_interstitial.show();
                }
            }
        });
    }
}
