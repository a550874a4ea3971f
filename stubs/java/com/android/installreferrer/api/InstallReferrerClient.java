// Stand-in for the Play Install Referrer library's InstallReferrerClient: answers as a device without the Play
// Store (FEATURE_NOT_SUPPORTED), unless a referrer was set in m_testReferrer; then the connection answers OK
// and getInstallReferrer gives that referrer. The setup result is posted on the main looper.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient
{
    public @interface InstallReferrerResponse
    {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
        int DEVELOPER_ERROR = 3;
    }

    // Set by tests only (or left null, as on a device without the store): the referrer the store hands over.
    public static String m_testReferrer = null;

    private String m_referrer = null;

    private InstallReferrerClient() {}

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public static class Builder
    {
        private Builder() {}

        public InstallReferrerClient build()
        {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener)
    {
        final String referrer = m_testReferrer;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_referrer = referrer;
            listener.onInstallReferrerSetupFinished(referrer == null
                    ? InstallReferrerResponse.FEATURE_NOT_SUPPORTED : InstallReferrerResponse.OK);
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException
    {
        return new ReferrerDetails(m_referrer);
    }

    public void endConnection()
    {
        m_referrer = null;
    }
}
