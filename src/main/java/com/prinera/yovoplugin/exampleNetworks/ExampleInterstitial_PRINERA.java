/*
 * Hands interstitial loading and showing to a YInterstitial created for the cross-promotion
 * network type. The caller's listener is passed straight to that object, so its events reach the
 * listener without passing through this class. Create and OnAdFailedToLoad are left empty, and no
 * failure is relayed here.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.yovoImplementations.AdUnits.YInterstitial;

public class ExampleInterstitial_PRINERA extends ExampleInterstitial
{
    protected YInterstitial m_interstitial = null;

    public ExampleInterstitial_PRINERA(IOnExampleAdUnit _listener)
    {
        super(_listener);
        m_interstitial = new YInterstitial(EAdNetworkType._CROSS_PROMOTION);
        m_interstitial.AddListner(_listener);
    }

    @Override
    public void Load(String adUnitId, int timeToClose)
    {
        // The ad unit id is ignored and only timeToClose is forwarded. Unlike Show, the load runs
        // on the calling thread.
        m_interstitial.Load(timeToClose);
    }

    @Override
    public void Show(final int _timeToClose)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                m_interstitial.Show(_timeToClose);
            }
        });
    }

    @Override
    public void Create() {}

    @Override
    protected void OnAdFailedToLoad(int errorCode) {}
}
