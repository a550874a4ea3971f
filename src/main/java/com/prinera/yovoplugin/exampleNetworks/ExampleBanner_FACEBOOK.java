/*
 * Shows a Facebook Audience Network banner inside a FrameLayout container that Create adds to the
 * activity, hidden and placed with the given gravity. Each Load builds a fresh AdView for the
 * placement id given to the constructor, destroying any previous one. It loads the new view with
 * one shared listener that forwards load, click and error events to the IOnExampleAdUnit listener.
 * Show and Hide only toggle the container's visibility. Error codes are first converted with
 * EAdUnitLoadFailed.ConvertionFB.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EContentRating;
import com.prinera.yovoplugin.enums.EGravity;

public class ExampleBanner_FACEBOOK extends ExampleBanner
{
    /**
     * The container stays in the layout for the object's life, while AdViews are swapped inside
     * it.
     */
    FrameLayout m_adViewContainer = null;
    private EGravity             me_gravity;
    private AdView m_adView = null;
    private AdListener m_adListener = null;
    private FrameLayout.LayoutParams m_params = null;
    /**
     * This default is replaced in the constructor by the height from the display info.
     */
    private AdSize m_adSize = AdSize.BANNER_HEIGHT_50;
    /**
     * The placement id from the constructor, used by every Load.
     */
    private String m_adUnitId = "";

    public ExampleBanner_FACEBOOK(IOnExampleAdUnit adEvent, String placementId, int _gravity)
    {
        super(adEvent);
        m_adUnitId = placementId;
        // Only a banner height of exactly 50 picks the 50-high size. Any other value, such as 60,
        // gets the 90-high size.
        m_adSize = (PrineRa.GetDisplayInfo()._BANNER_HEIGHT == 50 ? AdSize.BANNER_HEIGHT_50 : AdSize.BANNER_HEIGHT_90);
        Create(_gravity);
    }

    @Override
    public void Create(int _gravity)
    {
        // Unlike the other methods, Create is not posted to the UI thread. It runs on whichever
        // thread calls the constructor.
        m_adViewContainer = new FrameLayout(PrineRa.GetA());
        m_params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        m_params.gravity = GetConvertionGravity(_gravity);
        // Starts hidden; Show reveals it.
        m_adViewContainer.setVisibility(View.GONE);

        PrineRa.GetA().addContentView(m_adViewContainer, m_params);

        // Built once here and reused by every AdView that Load creates.
        m_adListener = new AdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                OnAdFailedToLoad(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                mi_onExampleAdUnit.OnLoaded();
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                mi_onExampleAdUnit.OnClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
            }
        };
    }

    @Override
    protected void OnAdFailedToLoad(int error)
    {
        // The listener receives the converted code, not Facebook's, along with that code's text.
        int errorCode = EAdUnitLoadFailed.ConvertionFB(error);
        mi_onExampleAdUnit.OnFailedToLoad(errorCode, EAdUnitLoadFailed.GetString(errorCode));
    }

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
                // Applies to the container, so it works before the first Load.
                if (m_adViewContainer != null)
                {
                    m_params.gravity = GetConvertionGravity(_gravity);
                    m_adViewContainer.setLayoutParams(m_params);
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
                // The old view is removed and destroyed first, so the container holds only the new
                // one.
                if (m_adView != null)
                {
                    m_adViewContainer.removeView(m_adView);
                    m_adView.destroy();
                    m_adView = null;
                }

                m_adView = new AdView(PrineRa.GetA(), m_adUnitId, m_adSize);

                // Mixed audience is set only for children's content and is never set back to false
                // here.
                if (PrineRa._get().me_contentRating == EContentRating._CHILDREN)
                {
                    AdSettings.setMixedAudience(true);
                }

                m_adViewContainer.addView(m_adView);
                m_adView.loadAd(m_adView.buildLoadAdConfig().withAdListener(m_adListener).build());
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
                // Only the container is checked, so OnShowing is reported even if no ad has
                // loaded.
                if (m_adViewContainer != null)
                {
                    m_adViewContainer.setVisibility(View.VISIBLE);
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
                if (m_adViewContainer != null)
                { m_adViewContainer.setVisibility(View.GONE); }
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
                if (m_adView != null)
                {
                    m_adView.destroy();
                    m_adView = null;
                }
            }
        });
    }
}
