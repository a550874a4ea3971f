// Stand-in for the Huawei in-app purchases SDK's IapApiException: a failed call's Status and its code.
package com.huawei.hms.iap;

import com.huawei.hms.support.api.client.Status;

public class IapApiException extends Exception
{
    private final Status m_status;

    public IapApiException(Status status)
    {
        super("IAP status code " + status.getStatusCode());
        m_status = status;
    }

    public int getStatusCode()
    {
        return m_status.getStatusCode();
    }

    public Status getStatus()
    {
        return m_status;
    }
}
