/*
 * Wraps an AppLovin incentivized interstitial built from the ad unit id given to the constructor.
 * It relays the ad's load, display, click, playback and hide events to mi_onExampleAdUnit. Create
 * builds the ad object once, Load preloads it, and Show displays it only when the SDK reports an
 * ad ready. With an empty id no object exists, so Load reports a no-ad-object failure instead.
 * Load and Show run on the UI thread through PrineRa.GetA().
 */
package com.prinera.yovoplugin.exampleNetworks;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

import java.util.Map;

public class ExampleReward_APPLOVIN extends ExampleReward
{
    private AppLovinIncentivizedInterstitial m_reward = null;
    private String m_adUnitId = "";

    public ExampleReward_APPLOVIN(IOnExampleAdUnit _interface, String _adUnitId)
    {
        super(_interface);
        this.m_adUnitId = _adUnitId;
        // Create reads m_adUnitId, so it must run after the field is assigned on the line above.
        Create(_adUnitId);
    }

    @Override
    public void Create(String adUnitId)
    {
        // Create uses the stored id and ignores its argument. An empty id leaves m_reward null,
        // and Load later reports that as a failure.
        if(!m_adUnitId.isEmpty())
        {
            m_reward = AppLovinIncentivizedInterstitial.create(m_adUnitId, AppLovinSdk.getInstance(PrineRa.GetA()));
        }
    }

    private void PreloadReward()
    {
        // Each call starts a preload on the same object. Success maps to OnLoaded, and any error
        // code passes through OnAdFailedToLoad to get its message.
        m_reward.preload(new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd appLovinAd)
            {
                mi_onExampleAdUnit.OnLoaded();
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
                OnAdFailedToLoad(errorCode);
            }
        });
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
                if(m_reward != null)
                {
                    PreloadReward();
                }
                else
                {
                    // Without an ad object no request can be made, so the failure is reported at
                    // once with the index of _NO_AD_OBJECT. OnAdFailedToLoad turns that index into
                    // a message.
                    OnAdFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._NO_AD_OBJECT));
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
                // When nothing is ready, Show fires no callback, so callers only notice because
                // OnShowing never arrives.
                if(m_reward != null && m_reward.isAdReadyToDisplay())
                {
                    // Four listeners are passed: reward validation, video playback, display and
                    // click. The validation callbacks are empty, and the reward is signalled from
                    // the playback listener instead.
                    m_reward.show(PrineRa.GetA(), new AppLovinAdRewardListener()
                    {
                        @Override
                        public void userRewardVerified(AppLovinAd appLovinAd, Map map)
                        {

                        }

                        @Override
                        public void userOverQuota(AppLovinAd appLovinAd, Map map)
                        {

                        }

                        @Override
                        public void userRewardRejected(AppLovinAd appLovinAd, Map map)
                        {

                        }

                        @Override
                        public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode)
                        {

                        }

                        @Override
                        public void userDeclinedToViewAd(AppLovinAd appLovinAd)
                        {

                        }
                    }, new AppLovinAdVideoPlaybackListener()
                    {
                        @Override
                        public void videoPlaybackBegan(AppLovinAd appLovinAd)
                        {

                        }

                        @Override
                        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched)
                        {
                            // This is raised whenever playback ends; only a fully watched video
                            // gives the reward.
                            if (fullyWatched)
                                mi_onExampleAdUnit.OnRewarded();
                        }
                    }, new AppLovinAdDisplayListener()
                    {
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd)
                        {
                            mi_onExampleAdUnit.OnShowing();
                        }

                        @Override
                        public void adHidden(AppLovinAd appLovinAd)
                        {
                            // Hiding the ad reports a close and then OnDestroy, whether or not the
                            // video was fully watched.
                            mi_onExampleAdUnit.OnClosed();
                            mi_onExampleAdUnit.OnDestroy();
                        }
                    }, new AppLovinAdClickListener()
                    {
                        @Override
                        public void adClicked(AppLovinAd appLovinAd)
                        {
                            // Clicks are forwarded as they happen and do not end the showing.
                            mi_onExampleAdUnit.OnClicked();
                        }
                    });
                }
            }
        });
    }
}
