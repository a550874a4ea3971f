/*
 * Holds one store product's id, title, description, price in micros, currency code and period
 * strings in a store-neutral form. The fields are filled either from an HMS ProductInfo through
 * the constructor or from a Play Billing ProductDetails through SetProductGoogle. The source
 * object is kept and returned by GetProductHuawei or GetProductGoogle, and the getter for the
 * store not used stays null.
 */
package com.dravevo.purchase.common;

import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.huawei.hms.iap.entity.ProductInfo;
import com.prinera.yovoplugin.PrineRa;

public class YProduct {

    /**
     * These defaults of empty strings and 0 remain for a YProduct made with the no-argument
     * constructor and for any field a store object does not set.
     */
    private String m_idProduct = "";
    private String m_title = "";
    private String m_description = "";
    private Long m_microsPrice = 0L;
    private String m_microsCode = "";
    private String m_freeTrialPeriod = "";
    private String m_subscriptionPeriod = "";

    private ProductDetails m_productDetailsGoogle = null;
    private ProductInfo m_SkuDetailsHuawei = null;

    // === Contructor - Init - Properties
    public YProduct() {

    }
    public YProduct(ProductInfo _product) {

        m_SkuDetailsHuawei = _product;

        m_idProduct = _product.getProductId();
        m_title = _product.getProductName();
        m_description = _product.getProductDesc();
        m_microsPrice = _product.getMicrosPrice();
        m_microsCode = _product.getCurrency();

        // Null subscription periods become empty strings, so these getters return "" rather than
        // null for products without them.
        m_freeTrialPeriod = _product.getSubFreeTrialPeriod() == null ? "" : _product.getSubFreeTrialPeriod();
        m_subscriptionPeriod = _product.getSubSpecialPeriod() == null ? "" : _product.getSubSpecialPeriod();
    }

    public String GetIdProduct() {
        return m_idProduct;
    }

    public String GetTitle() {
        return m_title;
    }

    public String GetDescription() {
        return m_description;
    }

    public Long GetMicrosPrice() {
        return m_microsPrice;
    }

    public String GetMicrosCode() {
        return m_microsCode;
    }

    public String GetFreeTrialPeriod() {
        return m_freeTrialPeriod;
    }

    public String GetSubscriptionPeriod() {
        return m_subscriptionPeriod;
    }

    public ProductDetails GetProductGoogle() {
        return m_productDetailsGoogle;
    }

    public ProductInfo GetProductHuawei() {
        return m_SkuDetailsHuawei;
    }

    /**
     * Overwrites the id, title and description, then chooses the price fields by _productType;
     * returns this so the call can be chained after construction.
     */
    public YProduct SetProductGoogle (ProductDetails _productDetails, int _productType){

        m_productDetailsGoogle = _productDetails;

        m_idProduct = _productDetails.getProductId();
        m_title = _productDetails.getTitle();
        m_description = _productDetails.getDescription();

        // Types 0 and 1 take price and currency from the one-time offer. Type 2 reads the first
        // pricing phase of the first subscription offer for price, currency and both period
        // fields. Any other type leaves the price fields unchanged.
        switch (_productType)
        {
            case 0:
            case 1:

                m_microsCode = _productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                m_microsPrice = _productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                break;

            case 2:

                // Catches a missing offer or an empty phase list; fields not yet assigned keep
                // their earlier values, and the error is logged.
                try
                {
                    m_freeTrialPeriod = _productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();

                    m_microsPrice = _productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                    m_microsCode = _productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                    m_subscriptionPeriod = _productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                }
                catch (Exception _e)
                {
                    Log.e("A_SDK", "_productType = " + String.valueOf(_productType) + " SetProductGoogle 999");
                    PrineRa.PrintLog(this.getClass().getName(),"YProduct:", _e.getMessage());
                }

                break;
        }

        // Scale prices above 9999 micros down by 10000
        m_microsPrice = m_microsPrice > 9999L
                        ? m_microsPrice/10000L
                        : m_microsPrice;

        // After the scaling step above, a price of 1990000 micros is stored as 199, while 5000
        // stays 5000 because it is not above 9999.
        return  this;
    }
}
