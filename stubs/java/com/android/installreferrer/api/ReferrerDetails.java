// Stand-in for the Play Install Referrer library's ReferrerDetails: the referrer the install came with.
package com.android.installreferrer.api;

public class ReferrerDetails
{
    private final String m_installReferrer;

    public ReferrerDetails(String installReferrer)
    {
        m_installReferrer = installReferrer;
    }

    public String getInstallReferrer()
    {
        return m_installReferrer;
    }
}
