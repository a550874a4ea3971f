/*
 * Wraps a Huawei HMS RewardAd for the plugin's reward methods. The constructor stores the ad unit
 * id and builds the first RewardAd. Destroy releases the ad and clears the reference, and Load
 * rebuilds it when it finds null, so one ad object is in use at a time. Load requests an ad unless
 * one is already loaded and reports the result through a load listener. Show passes a fresh status
 * listener that reports opening, reward, closing and show failures, and both methods run on the UI
 * thread through PrineRa.GetA().
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleReward_HUADS extends ExampleReward
{
    private RewardAd m_reward = null;
    private String   m_adUnitId = "";

    public ExampleReward_HUADS(IOnExampleAdUnit _interface, String _adUnitId)
    {
        super(_interface);
        this.m_adUnitId = _adUnitId;
        // Create ignores its argument and always uses m_adUnitId, so the empty string here has no
        // effect.
        Create("");
    }

    @Override
    public void Create(String adUnitId)
    {
        m_reward = new RewardAd(PrineRa.GetA(), m_adUnitId);
    }

    private RewardAdStatusListener NewRewardStatusListener()
    {
        return new RewardAdStatusListener()
        {
            @Override
            public void onRewardAdOpened()
            {
                mi_onExampleAdUnit.OnShowing();
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode)
            {
                // On a failed show the ad is released, and the SDK's error code is reported
                // through the load-failure path.
                Destroy();
                OnAdFailedToLoad(errorCode);
            }

            @Override
            public void onRewarded(Reward reward)
            {
                mi_onExampleAdUnit.OnRewarded();
            }

            @Override
            public void onRewardAdClosed()
            {
                // The ad is released before the listener is notified, so a Load started from
                // OnClosed or OnDestroy finds m_reward null and builds a new one.
                Destroy();
                mi_onExampleAdUnit.OnClosed();
                mi_onExampleAdUnit.OnDestroy();
            }
        };
    }

    /**
     * Nulling the reference after destroy lets the next Load build a fresh RewardAd. A second
     * failed request of the same ad finds it already released.
     */
    private void Destroy()
    {
        if (m_reward != null)
            m_reward.destroy();
        m_reward = null;
    }

    @Override
    protected void OnAdFailedToLoad(int errorCode)
    {
        mi_onExampleAdUnit.OnFailedToLoad(errorCode, EAdUnitLoadFailed.GetString(errorCode));
    }

    @Override
    public void Load(String adUnitId, int timeToClose)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // After Destroy or a failed load the reference is null, so a new RewardAd is built
                // with the stored id before loading.
                if(m_reward == null)
                {
                    Create("");
                }

                // An ad that is already loaded is kept, and Load then fires no callback.
                if(!m_reward.isLoaded())
                {
                    NewRewardStatusListener();

                    AdParam adParam = new AdParam.Builder().build();
                    m_reward.loadAd(adParam, new RewardAdLoadListener()
                    {
                        @Override
                        public void onRewardAdFailedToLoad(int errorCode)
                        {
                            // The failed ad is released so that the next Load starts from a fresh
                            // object.
                            Destroy();
                            mi_onExampleAdUnit.OnFailedToLoad(errorCode, EAdUnitLoadFailed.GetString(errorCode));
                        }

                        @Override
                        public void onRewardedLoaded()
                        {
                            mi_onExampleAdUnit.OnLoaded();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void Show(int timeToClose)
    {
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(m_reward != null && m_reward.isLoaded())
                {
                    // A new status listener is made for each showing, so its callbacks belong to
                    // this one display.
                    m_reward.show(PrineRa.GetA(), NewRewardStatusListener());
                }
            }
        });
    }
}
