// Stand-in for the Google Mobile Ads SDK's AdError: an error code with its message and domain.
package com.google.android.gms.ads;

public class AdError
{
    private final int m_code;
    private final String m_message;
    private final String m_domain;

    public AdError(int code, String message, String domain)
    {
        m_code = code;
        m_message = message;
        m_domain = domain;
    }

    public int getCode()
    {
        return m_code;
    }
}
