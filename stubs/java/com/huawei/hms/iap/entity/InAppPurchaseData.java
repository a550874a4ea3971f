// Stand-in for the Huawei in-app purchases SDK's InAppPurchaseData: the purchase data JSON, read with org.json.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData
{
    private final JSONObject m_json;

    public InAppPurchaseData(String inAppPurchaseData) throws JSONException
    {
        m_json = new JSONObject(inAppPurchaseData);
    }

    // -1 when the data names no state: not purchased.
    public int getPurchaseState()
    {
        return m_json.optInt("purchaseState", -1);
    }

    public String getOrderID()
    {
        return m_json.optString("orderId");
    }

    public String getProductId()
    {
        return m_json.optString("productId");
    }

    public long getPurchaseTime()
    {
        return m_json.optLong("purchaseTime");
    }

    public String getPurchaseToken()
    {
        return m_json.optString("purchaseToken");
    }

    public String getDeveloperPayload()
    {
        return m_json.optString("developerPayload");
    }
}
