/*
 * Holds one shared instance with the host activity, its IapClient and the IPurchaseResponse
 * callbacks, and launches HuActivity for each purchase. Init must run first. StartActivity and
 * Finish together let only one purchase screen run at a time.
 */
package com.dravevo.huextra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;

public class HuBridge {

    private static HuBridge mc_this;

    private Activity m_activity = null;
    private IapClient m_billingClient = null;

    private IPurchaseResponse mi_purchaseResponse = null;

    private Intent m_intent = null;

    private HuBridge() {

    }

    public synchronized Activity GetActivity() {
        return m_activity;
    }

    public synchronized IapClient GetBillingClient() {
        return m_billingClient;
    }

    public synchronized IPurchaseResponse GetIPurchaseResponse() {
        return mi_purchaseResponse;
    }

    public static void Init(Activity _activity
            , IPurchaseResponse _purchaseResponse
            , OnSuccessListener<IsEnvReadyResult> _onSuccessListener
            , OnFailureListener _onFailureListener) {
        // Only the first call sets anything up; later calls ignore all their arguments, including
        // the listeners.
        if (mc_this == null) {
            mc_this = new HuBridge();

            mc_this.m_activity = _activity;
            mc_this.mi_purchaseResponse = _purchaseResponse;

            mc_this.m_billingClient = Iap.getIapClient(_activity);

            // The caller's listeners receive the result of the IAP environment check.
            mc_this.m_billingClient.isEnvReady()
                    .addOnSuccessListener(_onSuccessListener)
                    .addOnFailureListener(_onFailureListener);
        }
    }

    public static HuBridge getInstance() {
        if (mc_this != null) {
            return mc_this;
        }
        // Null until Init has run, so every caller in HuActivity depends on Init being called
        // first.
        return null;
    }

    public void StartActivity(int _typePurchase, String _idProduct, long _originalPriceMicros){
        // A non-null intent means a purchase is still running, so further requests are dropped
        // until Finish clears it.
        if (m_intent == null) {

            m_intent = new Intent(m_activity, HuActivity.class);
            Bundle _bd = new Bundle();
            _bd.putString("_idProduct", _idProduct);
            _bd.putInt("_typePurchages", _typePurchase);
            _bd.putLong("_originalPriceMicros",_originalPriceMicros);
            m_intent.putExtras(_bd);

            m_activity.startActivity(m_intent);
        }
    }

    public void Finish(){
        m_intent = null;
    }
}
