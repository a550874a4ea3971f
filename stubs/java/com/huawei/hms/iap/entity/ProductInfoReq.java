// Stand-in for the Huawei in-app purchases SDK's ProductInfoReq: the product type and ids to look up.
package com.huawei.hms.iap.entity;

import java.util.List;

public class ProductInfoReq
{
    private int m_priceType;
    private List<String> m_productIds;

    public void setPriceType(int priceType)
    {
        m_priceType = priceType;
    }

    public void setProductIds(List<String> productIds)
    {
        m_productIds = productIds;
    }
}
