// Stand-in for the Audience Network SDK's AdError: the error code a failed load reports. An ad object with an
// empty placement id fails with the documented code 1001 (No Fill: the request can not be filled).
package com.facebook.ads;

public class AdError
{
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int m_errorCode;

    public AdError(int errorCode)
    {
        m_errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return m_errorCode;
    }
}
