// Stand-in for the Audience Network SDK's RewardedVideoAdListener: an AdListener that also hears the video
// completing (the reward) and closing.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener
{
    void onRewardedVideoCompleted();
    void onRewardedVideoClosed();
}
