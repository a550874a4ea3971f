/*
 * Puts an HMS Ads banner into the current activity and drives it through the plugin's banner
 * interface. The constructor builds the view at once, adds it to the content, positions it and
 * hides it. Load then sets the ad id and requests an ad, Show and Hide switch visibility together
 * with resume and pause, and Destroy releases the view and detaches it. SDK events go to the
 * listener kept by the base class, and EAdUnitLoadFailed turns failure codes into text. Each view
 * step passes through runOnUiThread, so calls made from one thread reach the view in the order
 * they were made, and a Load made right after construction finds the view built.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EGravity;

/**
 * Banner backed by the HMS Ads BannerView. Every view operation is posted to the UI thread of the
 * activity returned by PrineRa.GetA().
 */
public class ExampleBanner_HUADS extends ExampleBanner
{
    /**
     * Null until the Create task runs and again after Destroy. Each UI task checks it first and
     * does nothing while it is null.
     */
    private BannerView                      m_bannerView                = null;
    /**
     * A single params object is shared: it is passed to addContentView and later changed in place
     * by SetGravity.
     */
    private FrameLayout.LayoutParams        m_bannerViewLayoutParams    = null;

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    public ExampleBanner_HUADS(IOnExampleAdUnit _onExampleAdUnit, int _gravity) {
        super(_onExampleAdUnit);
        this.Create(_gravity);
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    public void Create(int _gravity) {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_bannerView = new BannerView(PrineRa.GetA());

                // Portrait uses the smart size with wrap-content height. Otherwise the fixed
                // 320x50 size is used, with a height read from display info and cast to int; the
                // cast truncates, so 50.75 becomes 50.
                if (PrineRa.GetDisplayInfo()._ORIENTATION == Configuration.ORIENTATION_PORTRAIT) {
                    m_bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_SMART);
                    m_bannerViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }
                else {
                    m_bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50); // Standard banner
                    m_bannerViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                                            (int) PrineRa.GetDisplayInfo().GetBannerHeight_float());
                }

                m_bannerView.setLayoutParams(m_bannerViewLayoutParams);
                PrineRa.GetA().addContentView(m_bannerView, m_bannerViewLayoutParams);

                // Create's task already runs on the UI thread, so these runOnUiThread calls run at
                // once rather than being queued. The banner is therefore positioned and hidden
                // before the listener is attached.
                SetGravity(_gravity);
                Hide();

                // Leave and opened events are dropped. Load failures go through OnAdFailedToLoad
                // so that the code is sent along with its text.
                m_bannerView.setAdListener(new AdListener() {
                    @Override public void onAdClicked    () { mi_onExampleAdUnit.OnClicked(); }
                    @Override public void onAdClosed     () { mi_onExampleAdUnit.OnClosed(); }
                    @Override public void onAdLeave      () {}
                    @Override public void onAdLoaded     () { mi_onExampleAdUnit.OnLoaded(); }
                    @Override public void onAdOpened     () {}
                    @Override public void onAdFailed     (int _errorCode) {
                        OnAdFailedToLoad(_errorCode);
                    }
                });
            }
        });
    }

    @Override
    public void Destroy() {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes a second Destroy do nothing. The SDK view is destroyed
                // before it is taken off its parent.
                if (m_bannerView != null) {
                    m_bannerView.destroy();
                    ((ViewGroup) m_bannerView.getParent()).removeView(m_bannerView);
                    m_bannerView = null;
                }
            }
        });
    }

    //————————————————————————————————————————————————————————————————————————————————————————————————————
    @Override
    protected void OnAdFailedToLoad(int _errorCode) {
        this.mi_onExampleAdUnit.OnFailedToLoad(_errorCode, EAdUnitLoadFailed.GetString(_errorCode));
    }



    /**
     * Maps an EGravity value to Android gravity flags; for example, _TOP_RIGHT becomes TOP |
     * RIGHT. Any other name falls back to Gravity.BOTTOM with no horizontal flag.
     */
    private int GetConvertionGravity(int _gravity) {
        switch (EGravity.GetName(_gravity)) {
            case _TOP_LEFT:     return Gravity.TOP   | Gravity.LEFT;
            case _TOP:          return Gravity.TOP   | Gravity.CENTER_HORIZONTAL;
            case _TOP_RIGHT:    return Gravity.TOP   | Gravity.RIGHT;

            case _BOTTON_LEFT:  return Gravity.BOTTOM| Gravity.LEFT;
            case _BOTTON:       return Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
            case _BOTTON_RIGHT: return Gravity.BOTTOM| Gravity.RIGHT;
            default:            return Gravity.BOTTOM;
        }
    }

    @Override
    public void SetGravity(int _gravity) {

        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_bannerView != null) {
                    // The shared params object gets the new gravity and is set again, so the
                    // banner is laid out anew.
                    m_bannerViewLayoutParams.gravity = GetConvertionGravity(_gravity);
                    m_bannerView.setLayoutParams(m_bannerViewLayoutParams);
                }
            }
        });
    }

    @Override
    public void Load(final String _adUnitId, int _position) {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_bannerView != null) {
                    m_bannerView.setAdId(_adUnitId);
                    AdParam adParam = new AdParam.Builder().build();
                    m_bannerView.loadAd(adParam);
                }
            }
        });
    }

    int m_counter = 0;
    @Override
    public void Show(int _position)
    {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is made visible and resumed, and then OnShowing is reported whether or
                // not an ad has loaded.
                if (m_bannerView != null) {
                    m_bannerView.setVisibility(View.VISIBLE);
                    m_bannerView.resume();

                    mi_onExampleAdUnit.OnShowing();
                }
            }
        });
    }

    @Override
    public void Hide() {
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pausing comes before hiding, the reverse of Show's order. GONE also frees the
                // layout space the banner took.
                if (m_bannerView != null) {
                    m_bannerView.pause();
                    m_bannerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void OnAdDestroy() {
        this.mi_onExampleAdUnit.OnDestroy();
    }

}
