// Stand-in for the Huawei Ads SDK's Reward: the item a rewarded ad grants, handed to onRewarded.
package com.huawei.hms.ads.reward;

public class Reward
{
    Reward() {}
}
