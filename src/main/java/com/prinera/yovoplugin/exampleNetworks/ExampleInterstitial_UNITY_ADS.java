/*
 * Implements the ExampleInterstitial methods for Unity Ads with bodies that do nothing. Create,
 * Load and Show each post an empty Runnable to the UI thread, so no ad is requested or shown and
 * the listener gets no callback. OnAdFailedToLoad is likewise empty.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.PrineRa;

public class ExampleInterstitial_UNITY_ADS extends ExampleInterstitial
{
    public ExampleInterstitial_UNITY_ADS(IOnExampleAdUnit _interface)
    {
        super(_interface);
        // Because Create is called here, construction also posts one UI-thread task.
        Create();
    }

    @Override
    public void Create()
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run() {}
        });
    }

    @Override
    protected void OnAdFailedToLoad(int errorCode) {}

    @Override
    public void Load(final String adUnitId, int timeout)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run() {}
        });
    }

    @Override
    public void Show(int timeToClose)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run() {}
        });
    }
}
