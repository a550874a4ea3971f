// Stand-in for the Huawei in-app purchases SDK's Iap: hands out the stand-in IapClient.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap
{
    private Iap() {}

    public static IapClient getIapClient(Activity activity)
    {
        return new IapClient();
    }
}
