// Stand-in for the Huawei Ads SDK's RewardAdLoadListener: the outcome of a rewarded ad load.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener
{
    public void onRewardAdFailedToLoad(int errorCode) {}
    public void onRewardedLoaded() {}
}
