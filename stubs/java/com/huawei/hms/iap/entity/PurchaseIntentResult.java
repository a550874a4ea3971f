// Stand-in for the Huawei in-app purchases SDK's PurchaseIntentResult: the Status that opens the purchase screen.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult
{
    private final Status m_status;

    public PurchaseIntentResult(Status status)
    {
        m_status = status;
    }

    public Status getStatus()
    {
        return m_status;
    }
}
