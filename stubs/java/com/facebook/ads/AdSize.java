// Stand-in for the Audience Network SDK's AdSize: the two banner heights (dp) ExampleBanner_FACEBOOK picks from.
package com.facebook.ads;

public class AdSize
{
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    private final int m_height;

    private AdSize(int height)
    {
        m_height = height;
    }

    int getHeight()
    {
        return m_height;
    }
}
