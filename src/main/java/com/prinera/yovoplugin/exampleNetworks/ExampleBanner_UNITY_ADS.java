/*
 * Holds a Unity Ads banner slot whose methods have empty bodies, so nothing is loaded, shown or
 * reported. The constructor records the newest instance and its listener in static fields, where
 * they can be reached without a reference. It then calls Create, which only posts an empty task to
 * the UI thread.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.view.View;

import com.unity3d.services.banners.IUnityBannerListener;
import com.prinera.yovoplugin.PrineRa;

public class ExampleBanner_UNITY_ADS extends ExampleBanner
{
    /**
     * Static, and overwritten by each constructor call, so with two instances only the later
     * listener is kept here.
     */
    public  static IOnExampleAdUnit         mi_onExampleAdUnitStatic = null;
    public  static View                     m_banner                = null;
    private IUnityBannerListener            m_unityBannerListener   = null;
    public static ExampleBanner_UNITY_ADS   m_bannerUnityAds        = null;
    private static String                   m_placementId           = "";

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleBanner_UNITY_ADS(IOnExampleAdUnit _onExampleAdUnit, int _gravity) {
        super(_onExampleAdUnit);
        m_bannerUnityAds            = this;
        mi_onExampleAdUnitStatic    = _onExampleAdUnit;
        this.Create(_gravity);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Create(int _gravity) {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    @Override
    public void Destroy() {
    }


    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    protected void OnAdFailedToLoad(int _errorCode) {
    }



    @Override
    public void SetGravity(int _gravity) {
    }

    @Override
    public void Load(final String _adUnitId, int _position) {}

    @Override
    public void Show(int _position)
    {
    }

    @Override
    public void Hide() {
    }

    @Override
    public void OnAdDestroy() {
    }


}
