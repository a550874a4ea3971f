// Stand-in for the Huawei Ads SDK's BannerAdSize: the two sizes the banner adapter picks from.
package com.huawei.hms.ads;

public class BannerAdSize
{
    public static final BannerAdSize BANNER_SIZE_SMART = new BannerAdSize();
    public static final BannerAdSize BANNER_SIZE_320_50 = new BannerAdSize();

    private BannerAdSize() {}
}
