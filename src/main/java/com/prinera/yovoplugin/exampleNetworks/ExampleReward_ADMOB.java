/*
 * Loads and shows a Google Mobile Ads RewardedAd and forwards its load, show, reward and close
 * events to mi_onExampleAdUnit. m_reward holds at most one ad. Only a successful load sets it, and
 * a load failure, a dismissal or a failed show clears it, so a non-null value means an ad is ready
 * to show. Load and Show both post to the UI thread through PrineRa.GetA(), and Show does nothing
 * until a load has succeeded. Create is empty, so no setup is needed before Load.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.core.AdNetworkInit;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;

public class ExampleReward_ADMOB extends ExampleReward
{
    private RewardedAd m_reward = null;
    /**
     * Load writes this on the calling thread and the posted Runnable reads it, so the request uses
     * the id from the most recent Load call.
     */
    private String     m_adUnitId = "";

    public ExampleReward_ADMOB(IOnExampleAdUnit _interface)
    {
        super(_interface);
    }

    @Override
    protected void OnAdFailedToLoad(int errorCode)
    {
        mi_onExampleAdUnit.OnFailedToLoad(errorCode, EAdUnitLoadFailed.GetString(errorCode));
    }

    @Override
    public void Create(String adUnitId) {}

    @Override
    public void Load(final String _adUnitId, int timeToClose)
    {
        this.m_adUnitId = _adUnitId;
        PrineRa.GetA().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // While an ad is held, Load requests nothing and fires no callback, since the
                // listener already received OnLoaded for that ad.
                if(m_reward == null)
                {
                    Bundle extras = new Bundle();
                    // The "npa" extra goes to the AdMob adapter with the value from AdNetworkInit.
                    // It chooses personalized or non-personalized ads for this request.
                    extras.putString("npa", AdNetworkInit._get().GetPersonalized());
                    RewardedAd.load(PrineRa.GetA(), m_adUnitId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(), new RewardedAdLoadCallback()
                    {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError e)
                        {
                            // Clearing the field here keeps the rule that null means not ready, so
                            // a later Load can retry.
                            m_reward = null;
                            OnAdFailedToLoad(e.getCode());
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad)
                        {
                            m_reward = ad;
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
                if(m_reward != null)
                {
                    // The callback is attached before show() so that the showed, dismissed and
                    // failed events of this showing are caught.
                    m_reward.setFullScreenContentCallback(new FullScreenContentCallback()
                    {
                        @Override
                        public void onAdDismissedFullScreenContent()
                        {
                            // The ad is dropped once dismissed so it can never be shown twice, and
                            // the next Load fetches a new one.
                            m_reward = null;
                            mi_onExampleAdUnit.OnClosed();
                            mi_onExampleAdUnit.OnDestroy();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError)
                        {
                            // A failed show is reported as a close plus OnDestroy, not as a load
                            // failure. The ad is dropped just as on dismissal.
                            m_reward = null;
                            mi_onExampleAdUnit.OnClosed();
                            mi_onExampleAdUnit.OnDestroy();
                        }

                        @Override
                        public void onAdShowedFullScreenContent()
                        {
                            mi_onExampleAdUnit.OnShowing();
                        }
                    });
                    m_reward.show(PrineRa.GetA(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem)
                        {
                            // The SDK fires this when the user earns the reward, apart from the
                            // close callbacks, so OnRewarded and OnClosed arrive as separate
                            // events.
                            mi_onExampleAdUnit.OnRewarded();
                        }
                    });
                }
            }
        });
    }
}
