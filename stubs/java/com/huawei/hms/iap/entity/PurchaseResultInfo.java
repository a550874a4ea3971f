// Stand-in for the Huawei in-app purchases SDK's PurchaseResultInfo: the purchase screen's return code and, when
// paid, the purchase data and its signature.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo
{
    private final int m_returnCode;
    private final String m_inAppPurchaseData;
    private final String m_inAppDataSignature;

    public PurchaseResultInfo(int returnCode, String inAppPurchaseData, String inAppDataSignature)
    {
        m_returnCode = returnCode;
        m_inAppPurchaseData = inAppPurchaseData;
        m_inAppDataSignature = inAppDataSignature;
    }

    public int getReturnCode()
    {
        return m_returnCode;
    }

    public String getInAppPurchaseData()
    {
        return m_inAppPurchaseData;
    }

    public String getInAppDataSignature()
    {
        return m_inAppDataSignature;
    }
}
