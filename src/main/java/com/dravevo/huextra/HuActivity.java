/*
 * Runs one IAP purchase as a short-lived screen that HuBridge.StartActivity launches with the
 * product type, product id and original price in its extras. onCreate reads those extras and
 * BuyProducts dispatches on the type. BuyProduct asks the bridge's IapClient for a purchase intent
 * and opens the payment screen, whose result returns through onActivityResult. A success code
 * leads to GetPurchaseToken, which checks the RSA signature and purchase state. Outcomes go to the
 * bridge's IPurchaseResponse through the OnBuy* helpers, and the error and done helpers call Quit
 * so the bridge can launch the next purchase.
 */
package com.dravevo.huextra;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;

public class HuActivity extends Activity {

    /**
     * Passed when opening the payment screen; onActivityResult parses only results that carry this
     * code.
     */
    public static final int REQ_CODE_BUY = 4002;
    public static String _TAG = "HUA_IN_";
    /**
     * Static, so the last failure text set in GetPurchaseToken is shared by every instance of this
     * activity.
     */
    public static String m_messageError = "";
    /**
     * -99 matches no case in BuyProducts, so a type that was never set ends in the "Product Type
     * Error" report.
     */
    private int me_productType = -99;
    private String m_idProductBuyNow = "";
    private long m_originalPriceMicros = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hu);

        me_productType = -99;
        m_idProductBuyNow = "";

        Bundle extras = getIntent().getExtras();
        // Keys must match those written by HuBridge.StartActivity; a missing type reads as 0 and
        // takes the same branch as an explicit 0, and a missing price reads as 0.
        me_productType = extras.getInt("_typePurchages", 0);
        m_idProductBuyNow = extras.getString("_idProduct");
        m_originalPriceMicros = extras.getLong("_originalPriceMicros");

        BuyProducts();
    }

    private void BuyProducts() {
        // Types 0 and 1 are passed straight through as the IAP price type, 2 goes to the
        // subscription path, and any other value ends the activity with an error.
        switch (me_productType) {
            case 0:
                BuyProduct(0);
                break;

            case 1:
                BuyProduct(1);
                break;

            case 2:
                BuySubscription();
                break;

            default:
                OnBuyShowError("Product Type Error");
        }
    }

    private void BuyProduct(final int _typeProduct) {
        // Runs on the UI thread of the activity held by HuBridge, so HuBridge.Init must have run
        // first or getInstance returns null.
        HuBridge.getInstance().GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Call the createPurchaseIntent method to create an in-app purchase request.
                HuBridge.getInstance().GetBillingClient().createPurchaseIntent(HuHelper.CreatePurchaseIntentReq(_typeProduct, m_idProductBuyNow))
                        .addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
                            @Override
                            public void onSuccess(PurchaseIntentResult result) {
                                // Obtain the execution result.
                                if (result == null) {
                                    OnBuyShowError("result is null");
                                    return;
                                }

                                Status status = result.getStatus();
                                if (status == null) {
                                    OnBuyShowError("status is null");
                                    return;
                                }

                                // Only a status with a resolution can open the payment screen;
                                // without one the activity reports an error and quits.
                                if (status.hasResolution()) {
                                    try {
                                        // The payment result comes back to onActivityResult with
                                        // REQ_CODE_BUY. OnBuyShowDone only signals that the screen
                                        // opened and does not call Quit, so this activity stays
                                        // alive to receive that result.
                                        status.startResolutionForResult(HuActivity.this, REQ_CODE_BUY);
                                        HuBridge.getInstance().GetIPurchaseResponse().OnBuyShowDone(me_productType, m_idProductBuyNow);
                                    } catch (IntentSender.SendIntentException exp) {
                                        OnBuyShowError(exp.getMessage());
                                    }
                                } else {
                                    OnBuyShowError("intent is null");
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Process logic exceptions returned by calling the createPurchaseIntent method.
                        int handle = HuHelper.handle(HuActivity.this, e);
                        if (handle != HuHelper.SOLVED) {
                            Log.e(_TAG, "createPurchaseIntent, returnCode: " + String.valueOf(handle));
                            switch (handle) {
                                case 60051:
                                    OnBuyShowError("OrderStatusCode.ORDER_PRODUCT_OWNED");
                                    break;
                                default:
                                    OnBuyShowError("createBuyPurchaseIntent: __ : " + String.valueOf(handle));
                            }
                        }
                        OnBuyShowError("createBuyPurchaseIntent, fail");
                    }
                });
            }
        });
    }

    private void BuyNonConsumable() {

    }

    private void BuySubscription() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only types 0 and 1 start a purchase intent here, so results are parsed only for them;
        // other request codes, such as REQ_CODE_LOGIN from HuHelper.handle, are not handled.
        if (me_productType == 0
                || me_productType == 1) {
            if (requestCode == REQ_CODE_BUY) {
                if (data == null) {
                    OnBuyShowError("data is null");
                    return;
                }

                // Call the parsePurchaseResultInfoFromIntent method to parse the payment result information returned by Huawei IAP.
                PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
                // The cancel, failed and owned codes are reported with the code itself as the
                // error id; 0 passes the purchase JSON and its signature on to GetPurchaseToken.
                switch (purchaseResultInfo.getReturnCode()) {
                    case 60000:
                        // User cancels payment.
                        OnBuyStatusError("OnBuyResponce: ORDER_STATE_CANCEL: ", 60000);
                        break;
                    case -1:
                        OnBuyStatusError("OnBuyResponce: ORDER_STATE_FAILED: ", -1);
                        break;
                    case 60051:
                        OnBuyStatusError("OnBuyResponce: ORDER_PRODUCT_OWNED: ", 60051);
                        break;
                    case 0:
                        // Determine whether the signature is successfully verified.
                        GetPurchaseToken(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                        break;
                    default:
                        OnBuyStatusError("OnBuyResponce: default: ", purchaseResultInfo.getReturnCode());
                }
            }
        }
    }

    private void GetPurchaseToken(String _inAppPurchaseData, String _inAppDataSignature) {
        // If signature for purchase information is OK, process the consumable product.
        if (HuHelper.CheckRSAKey(_inAppPurchaseData, _inAppDataSignature, HuHelper.GetPublicKey())) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(_inAppPurchaseData);
                // Determine the purchase state of the product. If the product is purchased, report it as done.
                if (inAppPurchaseDataBean.getPurchaseState() == 0) {

                    OnBuyStatusDone(inAppPurchaseDataBean.getOrderID(), inAppPurchaseDataBean.getProductId(), inAppPurchaseDataBean.getPurchaseTime(), inAppPurchaseDataBean.getPurchaseState(), inAppPurchaseDataBean.getPurchaseToken(), inAppPurchaseDataBean.getDeveloperPayload());
                    return;
                } else {
                    m_messageError = "getPurchaseState != PURCHASED";
                }
            } catch (JSONException e) {
                m_messageError = "delivery:" + e.getMessage();
            }
        } else {
            m_messageError = "delivery: getString(R.string.verify_signature_fail";
        }
        OnBuyStatusError(m_messageError, 4044);
    }

    private void OnBuyShowError(String _messageError) {
        HuBridge.getInstance().GetIPurchaseResponse().OnBuyShowError(_messageError, me_productType, m_idProductBuyNow);
        Quit();
    }

    /**
     * _id carries either the IAP return code or 4044 from GetPurchaseToken.
     */
    private void OnBuyStatusError(String _messageError, int _id) {
        HuBridge.getInstance().GetIPurchaseResponse().OnBuyStatusError(_messageError, _id, me_productType, m_idProductBuyNow);
        Quit();
    }

    /**
     * Sends the verified purchase fields along with the price taken from the launch extras.
     */
    private void OnBuyStatusDone(String _orderID, String _productId, Long _purchaseTime, int _purchaseState, String _purchaseToken, String _developerPayload) {

        HuBridge.getInstance().GetIPurchaseResponse().OnBuyStatusDone(me_productType, _orderID, _productId, _purchaseTime, _purchaseState, _purchaseToken, _developerPayload, m_originalPriceMicros);
        Quit();
    }

    /**
     * Clearing the bridge's saved intent lets HuBridge.StartActivity launch the next purchase;
     * finish then closes this screen.
     */
    private void Quit() {
        HuBridge.getInstance().Finish();
        finish();
    }
}
