// Stand-in for the Google Mobile Ads SDK's AdSize: a banner's width and height in dp, with the anchored adaptive size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize
{
    private final int m_width;
    private final int m_height;

    public AdSize(int width, int height)
    {
        m_width = width;
        m_height = height;
    }

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    /**
     * The given width, and a height in the 320x50 proportion, capped at 90 dp and at 15% of the
     * screen's current height, and never under 50 dp. E.g. 360 dp wide on a 640 dp high screen
     * gives 360x56; a 800 dp wide tablet gives 90 if its screen is at least 600 dp high.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height = Math.round(50 * width / 320f);
        height = Math.min(height, Math.min(90, Math.round(screenHeight * 0.15f)));
        return new AdSize(width, Math.max(height, 50));
    }
}
