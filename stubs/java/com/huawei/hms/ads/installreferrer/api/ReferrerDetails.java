// Stand-in for the Huawei Ads SDK's install referrer ReferrerDetails: the referrer the client was given.
package com.huawei.hms.ads.installreferrer.api;

public class ReferrerDetails
{
    private final String m_installReferrer;

    ReferrerDetails(String installReferrer)
    {
        m_installReferrer = installReferrer;
    }

    public String getInstallReferrer()
    {
        return m_installReferrer;
    }

    @Override
    public String toString()
    {
        return "ReferrerDetails{installReferrer=" + m_installReferrer + "}";
    }
}
