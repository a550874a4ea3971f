/*
 * Drives a Facebook Audience Network RewardedVideoAd and acts as its own S2S listener. SDK
 * callbacks land directly in this class's methods, which relay them to mi_onExampleAdUnit. Load
 * builds a new ad for each request, with reward data attached and fail-on-cache-failure enabled.
 * Show displays the ad only if it is loaded and not invalidated. Load runs on the calling thread
 * while Show posts to the UI thread, and Create and the server reward callbacks are empty.
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleReward_FACEBOOK extends ExampleReward implements S2SRewardedVideoAdListener
{
    private RewardedVideoAd m_reward = null;
    private String          m_adUnitId = "";


    public ExampleReward_FACEBOOK(IOnExampleAdUnit _interface, String _adUnitId)
    {
        super(_interface);
        this.m_adUnitId = _adUnitId;
    }

    @Override
    protected void OnAdFailedToLoad(int errorCode)
    {
        // The Facebook error code is first translated into the plugin's failure numbering, so the
        // code and the message passed on both use that numbering.
        int convertCode = EAdUnitLoadFailed.ConvertionFB(errorCode);
        mi_onExampleAdUnit.OnFailedToLoad(convertCode, EAdUnitLoadFailed.GetString(convertCode));
    }

    @Override
    public void Create(String adUnitId) {}

    @Override
    public void Load(String adUnitId, int timeToClose)
    {
        // An ad that has already loaded and is still valid is kept and Load returns. Any other
        // existing ad is destroyed and replaced, so at most one ad object exists.
        if(m_reward != null)
        {
            if(m_reward.isAdLoaded() && !m_reward.isAdInvalidated())
                return;

            m_reward.destroy();
            m_reward = null;
        }

        m_reward = new RewardedVideoAd(PrineRa.GetA(), m_adUnitId);

        // Passing this registers the class as the listener for this load, so onError and
        // onAdLoaded below receive its results.
        RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = m_reward.buildLoadAdConfig().withAdListener(this).withFailOnCacheFailureEnabled(true).withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10)).build();
        m_reward.loadAd(loadAdConfig);
    }

    @Override
    public void Show(int timeToClose)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(m_reward != null && m_reward.isAdLoaded())
                {
                    if(m_reward.isAdInvalidated())
                        return;

                    m_reward.isAdInvalidated();
                    m_reward.show();
                }
            }
        });
    }

    @Override
    public void onRewardedVideoCompleted()
    {
        mi_onExampleAdUnit.OnRewarded();
    }

    @Override
    public void onError(Ad ad, AdError error)
    {
        // Every error the SDK raises is reported through the load-failure path.
        OnAdFailedToLoad(error.getErrorCode());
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
        // The impression log is the moment reported to the listener as OnShowing.
        mi_onExampleAdUnit.OnShowing();
    }

    @Override
    public void onRewardServerSuccess() {}

    @Override
    public void onRewardServerFailed() {}

    @Override
    public void onRewardedVideoClosed()
    {
        // The ad is destroyed after it closes, but the reference is kept. The next Load finds it
        // non-null and decides there whether to replace it.
        m_reward.destroy();
        mi_onExampleAdUnit.OnClosed();
        mi_onExampleAdUnit.OnDestroy();
    }
}
