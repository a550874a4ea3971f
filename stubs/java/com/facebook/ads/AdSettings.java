// Stand-in for the Audience Network SDK's AdSettings: keeps the test device ids it is given. The stand-in serves
// the same answers to every device, so nothing reads them.
package com.facebook.ads;

import java.util.ArrayList;

public class AdSettings
{
    private static final ArrayList<String> ml_testDevices = new ArrayList<>();

    private AdSettings() {}

    public static void addTestDevice(String deviceIdHash)
    {
        ml_testDevices.add(deviceIdHash);
    }
}
