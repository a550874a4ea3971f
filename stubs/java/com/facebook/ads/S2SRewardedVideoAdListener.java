// Stand-in for the Audience Network SDK's S2SRewardedVideoAdListener: a RewardedVideoAdListener that also hears
// the reward server's answer. The stand-in has no reward server, so these two are never called.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener
{
    void onRewardServerSuccess();
    void onRewardServerFailed();
}
