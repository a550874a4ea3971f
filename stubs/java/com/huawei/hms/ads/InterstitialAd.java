// Stand-in for the Huawei Ads SDK's InterstitialAd: a load fills when the ad id is not empty, else fails with
// AdParam.ErrorCode.INVALID_REQUEST; show reports opened, then closed. Callbacks are posted on the main looper.
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
    private String m_adId = "";
    private AdListener m_adListener = new AdListener();
    private boolean m_isLoading = false;
    private boolean m_isLoaded = false;

    public InterstitialAd(Context context) {}

    public void setAdListener(AdListener adListener)
    {
        m_adListener = adListener;
    }

    public void setAdId(String adId)
    {
        m_adId = adId;
    }

    public boolean isLoading()
    {
        return m_isLoading;
    }

    public boolean isLoaded()
    {
        return m_isLoaded;
    }

    public void loadAd(AdParam adParam)
    {
        final boolean fills = m_adId != null && !m_adId.isEmpty();
        m_isLoading = true;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_isLoading = false;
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

    public void show()
    {
        if (!m_isLoaded)
        {
            return;
        }
        m_isLoaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> m_adListener.onAdOpened());
        handler.post(() -> m_adListener.onAdClosed());
    }
}
