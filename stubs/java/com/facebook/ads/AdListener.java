// Stand-in for the Audience Network SDK's AdListener: the load, click and impression events of an ad.
package com.facebook.ads;

public interface AdListener
{
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
