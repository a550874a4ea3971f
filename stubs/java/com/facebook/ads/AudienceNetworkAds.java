// Stand-in for the Audience Network SDK's AudienceNetworkAds: initialize is called without a listener, and the
// stand-in ads need no set-up, so there is nothing to start or report.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds
{
    private AudienceNetworkAds() {}

    public static void initialize(Context context)
    {
    }
}
