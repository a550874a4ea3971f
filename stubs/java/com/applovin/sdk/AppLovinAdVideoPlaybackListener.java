// Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener: video playback began and ended (the share of
// the video watched, in percent, and whether it was watched fully).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener
{
    void videoPlaybackBegan(AppLovinAd ad);
    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
