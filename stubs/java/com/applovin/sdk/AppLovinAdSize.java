// Stand-in for the AppLovin SDK's AppLovinAdSize: the banner size (50 dp high) of an AppLovinAdView.
package com.applovin.sdk;

public class AppLovinAdSize
{
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);

    private final int m_height;

    private AppLovinAdSize(int height)
    {
        m_height = height;
    }

    public int getHeight()
    {
        return m_height;
    }
}
