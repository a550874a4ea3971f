/*
 * Shows a single AppLovin banner. The constructor calls Create, which posts a UI task that builds
 * the view, places it with the given gravity, starts it hidden, and hooks load, failure and click
 * events to the IOnExampleAdUnit listener. Load, Show, Hide, SetGravity and Destroy each post a UI
 * task that acts on m_adView only when it exists. The ad unit id and priority index passed to Load
 * and Show are not used, since there is only one view.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EGravity;

public class ExampleBanner_APPLOVIN extends ExampleBanner
{
    /**
     * Stays null until Create's posted task runs.
     */
    private AppLovinAdView m_adView = null;
    /**
     * One full-width params object is shared by Create and SetGravity, so a gravity change keeps
     * the same width settings.
     */
    private FrameLayout.LayoutParams m_AdParams = new FrameLayout.LayoutParams(
                                                          FrameLayout.LayoutParams.MATCH_PARENT,
                                                          FrameLayout.LayoutParams.WRAP_CONTENT);

    public ExampleBanner_APPLOVIN(IOnExampleAdUnit adEvent, int _gravity)
    {
        super(adEvent);
        // Create posts its work, so the view may not exist yet when the constructor returns.
        Create(_gravity);
    }

    @Override
    public void Create(final int _gravity)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                m_adView = new AppLovinAdView(AppLovinAdSize.BANNER, PrineRa.GetA());
                m_AdParams.gravity = GetConvertionGravity(_gravity);
                PrineRa.GetA().addContentView(m_adView, m_AdParams);

                // The banner starts paused and hidden; Show makes it visible.
                Hide();

                m_adView.setAdLoadListener(new AppLovinAdLoadListener()
                {
                    @Override
                    public void adReceived(AppLovinAd _ad) { mi_onExampleAdUnit.OnLoaded(); }

                    @Override
                    public void failedToReceiveAd(int _errorCode) { OnAdFailedToLoad(_errorCode); }
                });
                m_adView.setAdClickListener(new AppLovinAdClickListener()
                {
                    @Override
                    public void adClicked(AppLovinAd _ad) { mi_onExampleAdUnit.OnClicked(); }
                });
            }
        });
    }

    @Override
    protected void OnAdFailedToLoad(int error)
    {
        mi_onExampleAdUnit.OnFailedToLoad(error, EAdUnitLoadFailed.GetString(error));
    }

    /**
     * Maps the six EGravity positions to Android flags, and anything else to bottom. Unlike the
     * AdMob version, it stores nothing.
     */
    private int GetConvertionGravity(int _gravity)
    {
        switch (EGravity.GetName(_gravity))
        {
            case _TOP_LEFT:         return Gravity.LEFT | Gravity.TOP;
            case _TOP:              return Gravity.CENTER | Gravity.TOP;
            case _TOP_RIGHT:        return Gravity.RIGHT | Gravity.TOP;

            case _BOTTON_LEFT:      return Gravity.LEFT | Gravity.BOTTOM;
            case _BOTTON:           return Gravity.CENTER | Gravity.BOTTOM;
            case _BOTTON_RIGHT:     return Gravity.RIGHT | Gravity.BOTTOM;

            default: return Gravity.BOTTOM;
        }
    }

    @Override
    public void SetGravity(final int _gravity)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (m_adView != null)
                {
                    m_AdParams.gravity = GetConvertionGravity(_gravity);
                    m_adView.setLayoutParams(m_AdParams);
                }
            }
        });
    }

    @Override
    public void Load(String adUnitId, int indexPriority)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // loadNextAd fetches into the existing view. With no view, the listener gets a
                // failure with the _NO_AD_OBJECT code.
                if (m_adView != null) { m_adView.loadNextAd(); }
                else                  { OnAdFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._NO_AD_OBJECT)); }
            }
        });
    }

    @Override
    public void Show(int indexPriority)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (m_adView != null)
                {
                    m_adView.setVisibility(View.VISIBLE);
                    // Resuming undoes the pause that Hide applies.
                    m_adView.resume();
                    mi_onExampleAdUnit.OnShowing();
                }
            }
        });
    }

    @Override
    public void Hide()
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (m_adView != null)
                {
                    m_adView.pause();
                    m_adView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void OnAdDestroy() { mi_onExampleAdUnit.OnDestroy(); }

    @Override
    public void Destroy()
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Destroys the AppLovin view. OnAdDestroy is a separate call that only notifies
                // the listener.
                if (m_adView != null) { m_adView.destroy(); }
            }
        });
    }
}
