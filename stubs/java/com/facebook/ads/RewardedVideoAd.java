// Stand-in for the Audience Network SDK's RewardedVideoAd: a load fills when the placement id is not empty, else
// fails with AdError 1001 (No Fill); show on a loaded ad reports the impression, the completed video (the reward),
// then closed, and leaves the ad used up (no longer loaded, invalidated). There is no reward server, so an
// S2SRewardedVideoAdListener hears no server answer. Callbacks are posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad
{
    private final String m_placementId;
    private RewardedVideoAdListener m_adListener = null;
    private boolean m_isLoaded = false;
    private boolean m_isInvalidated = false;

    public RewardedVideoAd(Context context, String placementId)
    {
        m_placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig()
    {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig loadAdConfig)
    {
        m_adListener = loadAdConfig.m_adListener;
        final RewardedVideoAdListener adListener = m_adListener;
        final boolean fills = !m_placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_isLoaded = fills;
            m_isInvalidated = false;
            if (fills)
            {
                adListener.onAdLoaded(RewardedVideoAd.this);
            }
            else
            {
                adListener.onError(RewardedVideoAd.this, new AdError(AdError.NO_FILL_ERROR_CODE));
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
        final RewardedVideoAdListener adListener = m_adListener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> adListener.onLoggingImpression(RewardedVideoAd.this));
        handler.post(() -> adListener.onRewardedVideoCompleted());
        handler.post(() -> adListener.onRewardedVideoClosed());
    }

    public void destroy()
    {
        m_isLoaded = false;
        m_isInvalidated = true;
    }

    public class RewardedVideoAdLoadConfigBuilder
    {
        private final RewardedVideoLoadAdConfig m_config = new RewardedVideoLoadAdConfig();

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener)
        {
            m_config.m_adListener = adListener;
            return this;
        }

        // The stand-in caches no media, so there is no cache failure to fail on.
        public RewardedVideoAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean failOnCacheFailureEnabled)
        {
            return this;
        }

        // There is no reward server to hand the reward data to.
        public RewardedVideoAdLoadConfigBuilder withRewardData(RewardData rewardData)
        {
            return this;
        }

        public RewardedVideoLoadAdConfig build()
        {
            return m_config;
        }
    }

    public static class RewardedVideoLoadAdConfig
    {
        private RewardedVideoAdListener m_adListener = null;
    }
}
