// Stand-in for the Audience Network SDK's Ad: the ad objects (AdView, InterstitialAd, RewardedVideoAd) that the
// listeners receive. The callers read nothing from it.
package com.facebook.ads;

public interface Ad
{
}
