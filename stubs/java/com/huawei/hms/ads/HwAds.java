// Stand-in for the Huawei Ads SDK's HwAds: the stand-in ads need no set-up, so init only stands where the SDK starts.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds
{
    private HwAds() {}

    public static void init(Context context)
    {
    }
}
