// Stand-in for the AppLovin SDK's AppLovinSdk: the one SDK instance of the app, and its ad service.
// initializeSdk starts that instance; the stand-in ads need no other set-up.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk
{
    private static AppLovinSdk mc_this = null;

    private final AppLovinAdService m_adService = new AppLovinAdService();

    private AppLovinSdk() {}

    public static synchronized AppLovinSdk getInstance(Context context)
    {
        if (mc_this == null)
        {
            mc_this = new AppLovinSdk();
        }
        return mc_this;
    }

    public static void initializeSdk(Context context)
    {
        getInstance(context);
    }

    public AppLovinAdService getAdService()
    {
        return m_adService;
    }
}
