/*
 * Adapts the HMS in-app purchase service to the PurchaseClient contract used by YovoPurchase. Init
 * sets up the shared HuBridge with mi_purchaseResponse as its purchase callback and reports
 * readiness through mi_onClient.OnInit. The Create methods then fill the cached product lists.
 * Each Buy method looks up a cached ProductInfo before HuBridge.StartActivity opens the purchase
 * flow. Results arrive asynchronously on mi_purchaseResponse, which forwards failures to
 * mi_onClient.OnBuyFailed and consumes purchases in state 0. The Buy methods and
 * ProductConsumeClear call HuBridge.get(), so Init must have set up the bridge before they run.
 */
package com.dravevo.purchase.client;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.dravevo.huextra.HuBridge;
import com.dravevo.huextra.HuHelper;
import com.dravevo.huextra.IPurchaseResponse;
import com.dravevo.purchase.YovoPurchase;
import com.dravevo.purchase.common.YProduct;
import com.prinera.yovoplugin.PrineRa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class PurchaseClientHuawei extends PurchaseClient {

    /**
     * Log tag used by every Log.e call in this class.
     */
    public static String _TAG = "HUA_IN_";

    
    /**
     * Holds the most recently constructed instance; each new instance overwrites it.
     */
    public static PurchaseClientHuawei mc_this;

    
    public PurchaseClientHuawei()
    {
        mc_this = this;
    }
    
    // === Nghiệp vụ Override ===
    @Override
    public void Init() {

        // The bridge is set up only once; if one already exists, the else branch reports a failed
        // connection and a retry flag instead of initialising again.
        if (HuBridge.get() == null)
        {
            // mi_purchaseResponse is handed to the bridge so purchase results come back to this
            // client; the two listeners report whether the IAP environment is ready.
            HuBridge.Init(YovoPurchase._get().m_activity, mi_purchaseResponse, new OnSuccessListener<IsEnvReadyResult>() {
                @Override
                public void onSuccess(IsEnvReadyResult result) {
                    m_isBillingConnected = true;
                    // The second argument is false, so no retry is requested after a successful
                    // connection.
                    YovoPurchase._get().mi_onClient.OnInit(m_isBillingConnected, false);
                }
            }, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    m_isBillingConnected = false;
                    // Inside the listener, this.getClass() names the anonymous listener class
                    // rather than PurchaseClientHuawei, and the exception message becomes the
                    // error detail under code 401.
                    PrineRa.CrashError(this.getClass().getName(), "Init: onBillingSetupFinished", "401", "BillingResponseCode = " + e.getMessage());
                    // GetReTry ignores its code and returns true, so every failed setup asks the
                    // caller to retry.
                    YovoPurchase._get().mi_onClient.OnInit(m_isBillingConnected, GetReTry(-2));
                }
            });
        }
        else
        {
            m_isBillingConnected = false;
            PrineRa.CrashError(this.getClass().getName(), "Init: ", "401", "HuBridge.get() != null");
            YovoPurchase._get().mi_onClient.OnInit(m_isBillingConnected, GetReTry(-2));
        }
    }

    @Override
    protected int GetPurchaseState(int _state)
    {
        // Maps HMS purchase states to this library's codes: 0 stays 0, 1 stays 1, 2 becomes 3, and
        // any other value, for example -1, becomes 4.
        switch (_state)
        {
            case 1:
                return 1;
            case 2:
                return 3;
            case 0:
                return 0;
            default:
                return 4;
        }
    }

    @Override
    protected boolean GetReTry(int _responseCode) {

        return true;
    }

    @Override
    public void ProductConsumeClear(String _purchaseToken) {

        // Consumes an owned purchase identified by its token; the developer challenge sent with
        // the request is a fixed string.
        ConsumeOwnedPurchaseReq _consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        _consumeOwnedPurchaseReq.setPurchaseToken(_purchaseToken);
        _consumeOwnedPurchaseReq.setDeveloperChallenge("testConsume");
        HuBridge.get().GetBillingClient().consumeOwnedPurchase(_consumeOwnedPurchaseReq)
                .addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
                                          @Override
                                          public void onSuccess(ConsumeOwnedPurchaseResult result) {

                                          }
                                      }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Only IapApiException carries a status code to log; any other exception
                        // is logged by its message.
                        if (e instanceof IapApiException) {
                            IapApiException apiException = (IapApiException) e;
                            int returnCode = apiException.getStatusCode();
                            Log.e(_TAG, "ProductConsumeClear: fail... "+ "IapApiException returnCode: " + returnCode);
                        }
                        else
                        {
                            Log.e(_TAG, "ProductConsumeClear: fail... " + " ::: " +e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void CreateConsumable(String[] _productList) {
        super.CreateConsumable(_productList);

        List<String> skuList = new ArrayList<>();
        skuList.addAll(Arrays.asList(_productList));
        // Type 0 requests consumable product details; each returned ProductInfo is wrapped in a
        // YProduct and appended to ml_productConsumable.
        HuBridge.get().GetBillingClient().obtainProductInfo(HuHelper.CreateProductInfoReq(0, skuList))
                .addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                    @Override
                    public void onSuccess(ProductInfoResult result) {
                        if (result != null && result.getProductInfoList() != null) {
                            List<ProductInfo> productList = result.getProductInfoList();

                            for (ProductInfo _productInfo:productList){
                                ml_productConsumable.add(new YProduct(_productInfo));
                            }
                        }
                        // OnCreateProductFinish is called after success, including a null or empty
                        // result, and after failure, so the caller gets one completion per request
                        // either way.
                        YovoPurchase._get().mi_onClient.OnCreateProductFinish();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        PrineRa.CrashError(this.getClass().getName(), "CreateProductDetailsConsumable", "401", e.getMessage());
                        YovoPurchase._get().mi_onClient.OnCreateProductFinish();
                    }
                });
    }

    @Override
    public void CreateNonConsumable(String[] _productList) {
        super.CreateNonConsumable(_productList);
        List<String> skuList = new ArrayList<>();
        skuList.addAll(Arrays.asList(_productList));
        // Same flow as CreateConsumable, but with type 1 and filling ml_productNonConsumable.
        HuBridge.get().GetBillingClient().obtainProductInfo(HuHelper.CreateProductInfoReq(1, skuList))
                .addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                    @Override
                    public void onSuccess(ProductInfoResult result) {
                        if (result != null && result.getProductInfoList() != null) {
                            List<ProductInfo> productList = result.getProductInfoList();

                            for (ProductInfo _productInfo:productList){
                                ml_productNonConsumable.add(new YProduct(_productInfo));
                            }
                        }
                        YovoPurchase._get().mi_onClient.OnCreateProductFinish();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        PrineRa.CrashError(this.getClass().getName(), "CreateProductDetailsConsumable", "401", e.getMessage());
                        YovoPurchase._get().mi_onClient.OnCreateProductFinish();
                    }
                });
    }

    @Override
    public void CreateSubscription(String[] _productList) {
        super.CreateSubscription(_productList);
        // No product query is made for subscriptions and completion is signalled at once, so
        // BuySubscription can only match entries already in ml_productSubscription.
        YovoPurchase._get().mi_onClient.OnCreateProductFinish();
    }

    @Override
    public void BuyConsumable(String _productID) {

        ProductInfo _productInfo = null;
        // Linear search by substring: the first cached product whose id contains _productID wins,
        // so asking for "gem" matches "gem_100" if that comes first. _productInfo is reset after
        // each miss, so an empty list or no match leaves it null.
        for (YProduct _yProduct: ml_productConsumable){

            _productInfo = _yProduct.GetProductHuawei();
            if (_productInfo.getProductId().contains(_productID))
            {
                break;
            }
            _productInfo = null;
        }

        if (_productInfo != null)
        {
            // Passes type 0 and the product's original micro price to the bridge, which starts the
            // purchase screen; the outcome returns later through mi_purchaseResponse.
            HuBridge.get().StartActivity(0, _productID, _productInfo.getOriginalMicroPrice());
        }
        else
        {
            PrineRa.CrashError(this.getClass().getName(), "BuyConsumable", "402", "_productInfo = null");
            // Reports the price type as the first argument and -99 as the code for a product not
            // found in the cache.
            YovoPurchase._get().mi_onClient.OnBuyFailed(
                    0,
                    _productID, -99);
        }
    }

    @Override
    public void BuyNonConsumable(String _productID) {

        ProductInfo _productInfo = null;
        // Same lookup and launch as BuyConsumable, against the non-consumable list and with type
        // 1.
        for (YProduct _yProduct: ml_productNonConsumable){

            _productInfo = _yProduct.GetProductHuawei();
            if (_productInfo.getProductId().contains(_productID))
            {
                break;
            }
            _productInfo = null;
        }

        if (_productInfo != null)
        {
            HuBridge.get().StartActivity(1, _productID, _productInfo.getOriginalMicroPrice());
        }
        else
        {
            PrineRa.CrashError(this.getClass().getName(), "BuyNonConsumable", "402", "_productInfo = null");
            YovoPurchase._get().mi_onClient.OnBuyFailed(
                    1,
                    _productID, -99);
        }
    }

    @Override
    public void BuySubscription(String _productID, int _index) {

        ProductInfo _productInfo = null;
        // Same lookup and launch as BuyConsumable, against ml_productSubscription and with type 2.
        for (YProduct _yProduct: ml_productSubscription){

            _productInfo = _yProduct.GetProductHuawei();
            if (_productInfo.getProductId().contains(_productID))
            {
                break;
            }
            _productInfo = null;
        }

        if (_productInfo != null)
        {
            HuBridge.get().StartActivity(2, _productID, _productInfo.getOriginalMicroPrice());
        }
        else
        {
            PrineRa.CrashError(this.getClass().getName(), "BuySubscription", "402", "_productInfo = null");
            YovoPurchase._get().mi_onClient.OnBuyFailed(
                    2,
                    _productID, -99);
        }
    }

    @Override
    protected void RestoreConsumable() {

        // getPriceType: 0: consumable; 1: non-consumable; 2: subscription
        OwnedPurchasesReq _restoreReq =  new OwnedPurchasesReq();
        _restoreReq.setPriceType(0);
        // Queries owned purchases through an IapClient obtained for the activity, not through
        // HuBridge's billing client.
        Iap.getIapClient(YovoPurchase._get().m_activity).obtainOwnedPurchases(_restoreReq)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                        // Obtain the execution result.
                        if (ownedPurchasesResult != null && ownedPurchasesResult.getInAppPurchaseDataList() != null) {

                            for (int i = 0; i < ownedPurchasesResult.getInAppPurchaseDataList().size(); i ++) {

                                String inAppPurchaseData = ownedPurchasesResult.getInAppPurchaseDataList().get(i);

                                try {
                                    // Each entry is a JSON string; malformed input makes
                                    // InAppPurchaseData throw JSONException, which is logged
                                    // before the loop moves on to the next entry.
                                    InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                                    inAppPurchaseDataBean.getPurchaseState();
                                } catch (JSONException e) {
                                    Log.e(_TAG, "obtainOwnedPurchaseRecord, "+"<<success>>");
                                }
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatusCode();
                }
            }
        });
    }

    @Override
    protected void RestoreNonConsumable() {

        // getPriceType: 0: consumable; 1: non-consumable; 2: subscription
        OwnedPurchasesReq _restoreReq =  new OwnedPurchasesReq();
        _restoreReq.setPriceType(1);
        // Same query as RestoreConsumable, but with price type 1 for non-consumables.
        Iap.getIapClient(YovoPurchase._get().m_activity).obtainOwnedPurchases(_restoreReq)
                .addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                        // Obtain the execution result.
                        if (ownedPurchasesResult != null && ownedPurchasesResult.getInAppPurchaseDataList() != null) {

                            for (int i = 0; i < ownedPurchasesResult.getInAppPurchaseDataList().size(); i ++) {

                                String inAppPurchaseData = ownedPurchasesResult.getInAppPurchaseDataList().get(i);

                                try {
                                    InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                                    inAppPurchaseDataBean.getPurchaseState();
                                } catch (JSONException e) {
                                    Log.e(_TAG, "obtainOwnedPurchaseRecord, "+"<<success>>");
                                }
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatusCode();
                }
            }
        });
    }

    @Override
    protected void RestoreSubscription() {

    }

    private void BuyProductDone( int _purchaseState, String _productID, String _orderID, Long _microPrices,
                                 int _priceType, String _purchaseToken, String _packageName, long _purchaseTime) {

    }

    /**
     * Receives asynchronous purchase results from HuBridge after StartActivity. Both error
     * callbacks pass the response code and message to OnBuyFailed, using -98 for OnBuyShowError
     * and -97 for OnBuyStatusError.
     */
    public IPurchaseResponse mi_purchaseResponse = new IPurchaseResponse() {
        @Override
        public void OnBuyShowError(String _productID, int _responseCode, String _message) {

            YovoPurchase._get().mi_onClient.OnBuyFailed(_responseCode, _message, -98);
        }

        @Override
        public void OnBuyStatusError(String _productID, int _purchaseState, int _responseCode, String _message) {

            YovoPurchase._get().mi_onClient.OnBuyFailed(_responseCode, _message, -97);
        }

        @Override
        public void OnBuyShowDone(int _responseCode, String _productID) {

        }

        @Override
        public void OnBuyStatusDone(int _purchaseState, String _productID, String _orderID, Long _microPrices,
                                    int _priceType, String _purchaseToken, String _packageName,
                                    long _purchaseTime) {

            // Purchase state 0 consumes the token and then calls BuyProductDone; state 1 only
            // calls BuyProductDone; any other state is ignored.
            switch (_purchaseState)
            {
                case 0:

                    // Clear consume
                    ProductConsumeClear(_purchaseToken);

                    // ProductConsumeClear only starts an asynchronous request, so BuyProductDone
                    // runs before the consume result is known.
                    BuyProductDone( _purchaseState, _productID, _orderID,_microPrices, _priceType, _purchaseToken, _packageName,_purchaseTime);

                    break;

                case 1:

                    BuyProductDone( _purchaseState, _productID, _orderID,_microPrices, _priceType, _purchaseToken, _packageName,_purchaseTime);
                    break;

                default:
                    break;
            }
        }
    };

}
