// Stand-in for the Google Mobile Ads SDK's MobileAds: start-up and the app-wide request configuration.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    private static RequestConfiguration ms_requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {}

    /** The stand-in has no service to start; loads answer without it. */
    public static void initialize(Context context) {}

    public static RequestConfiguration getRequestConfiguration()
    {
        return ms_requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration)
    {
        ms_requestConfiguration = requestConfiguration;
    }
}
