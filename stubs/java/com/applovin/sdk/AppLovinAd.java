// Stand-in for the AppLovin SDK's AppLovinAd: an ad received for a zone. The stand-in serves no creative, so it
// holds nothing; the callers only hand it back to the SDK.
package com.applovin.sdk;

public class AppLovinAd
{
}
