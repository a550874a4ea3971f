// Stand-in for the Audience Network SDK's AdSettings: keeps the test device ids and the mixed-audience (child-directed)
// flag it is given. The stand-in serves the same answers to every device and audience, so nothing reads them.
package com.facebook.ads;

import java.util.ArrayList;

public class AdSettings
{
    private static final ArrayList<String> ml_testDevices = new ArrayList<>();
    private static boolean m_isMixedAudience = false;

    private AdSettings() {}

    public static void addTestDevice(String deviceIdHash)
    {
        ml_testDevices.add(deviceIdHash);
    }

    public static void setMixedAudience(boolean isMixedAudience)
    {
        m_isMixedAudience = isMixedAudience;
    }
}
