// Stand-in for the AppLovin SDK's AppLovinIncentivizedInterstitial: preload loads an ad for its zone through the
// SDK's ad service (fills when the zone id is not empty, else fails with INVALID_ZONE); show on a preloaded ad
// reports it displayed, the video played through, the reward verified, then hidden, and uses the ad up.
// Callbacks are posted on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial
{
    private final String m_zoneId;
    private final AppLovinSdk m_sdk;
    private AppLovinAd m_ad = null;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk)
    {
        m_zoneId = zoneId;
        m_sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk)
    {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(final AppLovinAdLoadListener adLoadListener)
    {
        m_sdk.getAdService().loadNextAdForZoneId(m_zoneId, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                m_ad = ad;
                adLoadListener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
                m_ad = null;
                adLoadListener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay()
    {
        return m_ad != null;
    }

    public void show(Context context, final AppLovinAdRewardListener adRewardListener,
                     final AppLovinAdVideoPlaybackListener adVideoPlaybackListener,
                     final AppLovinAdDisplayListener adDisplayListener,
                     AppLovinAdClickListener adClickListener)
    {
        if (m_ad == null)
        {
            return;
        }
        final AppLovinAd ad = m_ad;
        m_ad = null;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> adDisplayListener.adDisplayed(ad));
        handler.post(() -> adVideoPlaybackListener.videoPlaybackBegan(ad));
        handler.post(() -> adVideoPlaybackListener.videoPlaybackEnded(ad, 100.0, true));
        handler.post(() -> adRewardListener.userRewardVerified(ad, new HashMap<String, String>()));
        handler.post(() -> adDisplayListener.adHidden(ad));
    }
}
