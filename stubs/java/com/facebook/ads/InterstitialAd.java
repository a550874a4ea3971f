// Stand-in for the Audience Network SDK's InterstitialAd: a load fills when the placement id is not empty, else
// fails with AdError 1001 (No Fill); show on a loaded ad reports displayed, the impression, then dismissed, and
// leaves the ad used up (no longer loaded, invalidated). Callbacks are posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad
{
    private final String m_placementId;
    private InterstitialAdListener m_adListener = null;
    private boolean m_isLoaded = false;
    private boolean m_isInvalidated = false;

    public InterstitialAd(Context context, String placementId)
    {
        m_placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig()
    {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig loadAdConfig)
    {
        m_adListener = loadAdConfig.m_adListener;
        final InterstitialAdListener adListener = m_adListener;
        final boolean fills = !m_placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_isLoaded = fills;
            m_isInvalidated = false;
            if (fills)
            {
                adListener.onAdLoaded(InterstitialAd.this);
            }
            else
            {
                adListener.onError(InterstitialAd.this, new AdError(AdError.NO_FILL_ERROR_CODE));
            }
        });
    }

    public boolean isAdLoaded()
    {
        return m_isLoaded;
    }

    public boolean isAdInvalidated()
    {
        return m_isInvalidated;
    }

    public void show()
    {
        if (!m_isLoaded)
        {
            return;
        }
        m_isLoaded = false;
        m_isInvalidated = true;
        final InterstitialAdListener adListener = m_adListener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> adListener.onInterstitialDisplayed(InterstitialAd.this));
        handler.post(() -> adListener.onLoggingImpression(InterstitialAd.this));
        handler.post(() -> adListener.onInterstitialDismissed(InterstitialAd.this));
    }

    public class InterstitialAdLoadConfigBuilder
    {
        private final InterstitialLoadAdConfig m_config = new InterstitialLoadAdConfig();

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener)
        {
            m_config.m_adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build()
        {
            return m_config;
        }
    }

    public static class InterstitialLoadAdConfig
    {
        private InterstitialAdListener m_adListener = null;
    }
}
