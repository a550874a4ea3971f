// Stand-in for the Huawei Ads SDK's install referrer InstallReferrerStateListener: the connection's outcome.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener
{
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
