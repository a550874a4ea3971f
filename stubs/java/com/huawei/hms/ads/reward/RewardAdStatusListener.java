// Stand-in for the Huawei Ads SDK's RewardAdStatusListener: the events of a shown rewarded ad.
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener
{
    public void onRewardAdOpened() {}
    public void onRewardAdFailedToShow(int errorCode) {}
    public void onRewarded(Reward reward) {}
    public void onRewardAdClosed() {}
}
