// Stand-in for the Huawei Ads SDK's BannerView: a FrameLayout whose load fills when the ad id is not empty, else
// fails with AdParam.ErrorCode.INVALID_REQUEST; a click on a loaded banner reports onAdClicked. Callbacks are
// posted on the main looper.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout
{
    private String m_adId = "";
    private AdListener m_adListener = new AdListener();
    private boolean m_isLoaded = false;

    public BannerView(Context context)
    {
        super(context);
        setClickable(true);
    }

    // The stand-in draws no ad, so the size changes nothing.
    public void setBannerAdSize(BannerAdSize bannerAdSize) {}

    public void setAdId(String adId)
    {
        m_adId = adId;
    }

    public void setAdListener(AdListener adListener)
    {
        m_adListener = adListener;
    }

    public void loadAd(AdParam adParam)
    {
        final boolean fills = m_adId != null && !m_adId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_isLoaded = fills;
            if (fills)
            {
                m_adListener.onAdLoaded();
            }
            else
            {
                m_adListener.onAdFailed(AdParam.ErrorCode.INVALID_REQUEST);
            }
        });
    }

    @Override
    public boolean performClick()
    {
        boolean handled = super.performClick();
        if (m_isLoaded)
        {
            new Handler(Looper.getMainLooper()).post(() -> m_adListener.onAdClicked());
        }
        return handled;
    }

    // The stand-in does not refresh its ad, so there is nothing to pause or resume.
    public void pause() {}
    public void resume() {}

    public void destroy()
    {
        m_isLoaded = false;
        m_adListener = new AdListener();
    }
}
