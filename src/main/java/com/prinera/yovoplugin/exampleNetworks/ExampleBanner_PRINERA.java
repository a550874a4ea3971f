/*
 * Fits the plugin's own cross-promotion banner, a YBanner, into the ExampleBanner interface. The
 * constructor builds the YBanner and gives it the same listener as the base class, so load, show
 * and click events reach the caller through YBanner rather than through this class. Create,
 * Destroy and OnAdFailedToLoad are left empty. SetGravity, Show and Hide run on the UI thread,
 * while Load calls YBanner on the caller's thread.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.yovoImplementations.AdUnits.YBanner;
import com.prinera.yovoplugin.yovoImplementations.view.YBannerView;

/**
 * Delegates to YBanner and to the shared YBannerView. The listener passed to the constructor goes
 * to the base class and to the YBanner built there.
 */
public class ExampleBanner_PRINERA extends ExampleBanner
{
    protected YBanner                       m_banner                = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleBanner_PRINERA(IOnExampleAdUnit _onExampleAdUnit, EGravity _gravity) {
        super(_onExampleAdUnit);
        m_banner = new YBanner(EAdNetworkType._CROSS_PROMOTION);
        m_banner.AddListener(_onExampleAdUnit);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Create(int _gravity) {

    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Destroy() {
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    protected void OnAdFailedToLoad(int _errorCode) {
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void SetGravity(int _gravity) {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_banner != null) {
                    m_banner.SetGravity();
                }
                // The shared YBannerView gets the requested gravity even when m_banner is null,
                // after YBanner has applied its own.
                YBannerView._get().SetGravity(_gravity);
            }
        });
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Load(final String _adUnitId, int _position) {
        // Only the position reaches YBanner; the ad unit id is dropped. The call is not posted to
        // the UI thread.
        m_banner.Load(_position);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Show(int _position)
    {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The position given to Show is replaced by the fixed value 999.
                if (m_banner != null) { m_banner.Show(999); }
            }
        });
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Hide() {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_banner != null) { m_banner.Hide(); }
            }
        });
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void OnAdDestroy() {
        // Only forwards the destroy event to the listener and leaves YBanner as it is.
        this.mi_onExampleAdUnit.OnDestroy();
    }
}
