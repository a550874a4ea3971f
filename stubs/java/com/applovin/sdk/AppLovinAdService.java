// Stand-in for the AppLovin SDK's AppLovinAdService: a load for a zone fills when the zone id is not empty, else
// fails with the SDK's error code for an invalid zone (INVALID_ZONE, -7). Callbacks are posted on the main
// looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService
{
    // The SDK's error code (AppLovinErrorCodes.INVALID_ZONE) for a zone id it does not know.
    private static final int INVALID_ZONE = -7;

    AppLovinAdService() {}

    public void loadNextAdForZoneId(String zoneId, final AppLovinAdLoadListener adLoadListener)
    {
        final boolean fills = !zoneId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (fills)
            {
                adLoadListener.adReceived(new AppLovinAd());
            }
            else
            {
                adLoadListener.failedToReceiveAd(INVALID_ZONE);
            }
        });
    }
}
