// Stand-in for the Huawei Ads SDK's InstallReferrerClient: answers as a device without that store would
// (FEATURE_NOT_SUPPORTED), unless a referrer was set in m_testReferrer, then OK with that referrer.
// The setup result is posted on the main looper.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.io.IOException;

public class InstallReferrerClient
{
    public interface InstallReferrerResponse
    {
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
    }

    // Set by tests (or left null): the referrer this device's store would hand over.
    public static String m_testReferrer = null;

    private String m_referrer = null;
    private boolean m_isReady = false;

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

    public void startConnection(final InstallReferrerStateListener listener)
    {
        m_referrer = m_testReferrer;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            m_isReady = m_referrer != null;
            listener.onInstallReferrerSetupFinished(m_isReady ? InstallReferrerResponse.OK : InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
        });
    }

    public boolean isReady()
    {
        return m_isReady;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException, IOException
    {
        if (!m_isReady)
        {
            throw new RemoteException("not connected");
        }
        return new ReferrerDetails(m_referrer);
    }

    public void endConnection()
    {
        m_isReady = false;
        m_referrer = null;
    }
}
