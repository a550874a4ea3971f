// Stand-in for the AppLovin SDK's AppLovinPrivacySettings: keeps the consent and age flags it is given. The
// stand-in serves the same answers whatever they are, so nothing reads them.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings
{
    private static boolean m_hasUserConsent = false;
    private static boolean m_isAgeRestrictedUser = false;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean hasUserConsent, Context context)
    {
        m_hasUserConsent = hasUserConsent;
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context)
    {
        m_isAgeRestrictedUser = isAgeRestrictedUser;
    }
}
