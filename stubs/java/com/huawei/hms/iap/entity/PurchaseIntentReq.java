// Stand-in for the Huawei in-app purchases SDK's PurchaseIntentReq: the product to buy, its type and a payload.
package com.huawei.hms.iap.entity;

public class PurchaseIntentReq
{
    private int m_priceType;
    private String m_productId;
    private String m_developerPayload;

    public void setPriceType(int priceType)
    {
        m_priceType = priceType;
    }

    public void setProductId(String productId)
    {
        m_productId = productId;
    }

    public String getProductId()
    {
        return m_productId;
    }

    public void setDeveloperPayload(String developerPayload)
    {
        m_developerPayload = developerPayload;
    }
}
