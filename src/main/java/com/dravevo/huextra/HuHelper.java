/*
 * Static helpers for the IAP flow: they build product-query and purchase requests, verify
 * purchase-data signatures against the embedded RSA public key, and turn IAP exceptions into short
 * on-screen messages. HuActivity uses CreatePurchaseIntentReq to start a purchase, handle when
 * that request fails, and CheckRSAKey with GetPublicKey to check a returned purchase. For a
 * not-signed-in status, handle may also open a sign-in screen on the given activity using
 * REQ_CODE_LOGIN.
 */
package com.dravevo.huextra;

import android.app.Activity;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.support.api.client.Status;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class HuHelper {

    /**
     * handle returns this value for every case except an owned product.
     */
    public final static int SOLVED = 0;
    // Define a public key for CheckRSAKey.
    private static final String PUBLIC_KEY = HuHelper.GetPublicKey();
    // Define a signature algorithm for CheckRSAKey.
    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    private static String _TAG = "HUA_IN_";

    /**
     * Request code for the sign-in resolution that handle starts; its result comes back to the
     * activity passed to handle.
     */
    public final static int REQ_CODE_LOGIN = 2001;

    /**
     * Copies the ids into a new ArrayList, so later changes to the caller's list don't reach the
     * request. An empty list gives a request with no ids, and a null list throws
     * NullPointerException in the loop.
     */
    public static ProductInfoReq CreateProductInfoReq(int _typeProduct, List<String> _productIds) {
        ProductInfoReq req = new ProductInfoReq();
        // PMS_PRODUCT_TYPE indicates the type of a product to be queried.
        req.setPriceType(_typeProduct);

        ArrayList<String> productIdList = new ArrayList<>();
        for (String id : _productIds) {
            productIdList.add(id);
        }
        req.setProductIds(productIdList);

        return req;
    }

    public static PurchaseIntentReq CreatePurchaseIntentReq(int _typeproduct, String _productId) {
        // Create a PurchaseIntentReq object.
        PurchaseIntentReq req = new PurchaseIntentReq();
        // PMS_PRODUCT_TYPE:Product type: PMS_PRODUCT_TYPE_ONETIME: consumable; (default on Huawei phones) PMS_PRODUCT_TYPE_NONCONSUMABLE: non-consumable; PMS_PRODUCT_TYPE_AUTOSUBSCRIBE: auto-renewable subscription
        req.setPriceType(_typeproduct);
        // The product id and type are the only values that change per call; the developer payload
        // is the same fixed string for every request.
        req.setProductId(_productId);
        // Develop a payload to help you verify orders. (You are advised not to use accountFlag to verify whether the account is changed.)
        req.setDeveloperPayload("testPurchase");

        return req;
    }

    /**
     * Returns true only when all inputs are non-empty and the Base64 signature verifies over the
     * UTF-8 bytes of _content with the Base64 X.509 key. Empty inputs and every caught exception
     * return false.
     */
    public static boolean CheckRSAKey(String _content, String _sign, String _publicKey) {
        if (TextUtils.isEmpty(_publicKey)) {
            Log.e(_TAG, "publicKey is null");
            return false;
        }
        if (TextUtils.isEmpty(_content) || TextUtils.isEmpty(_sign)) {
            Log.e(_TAG, "data is error");
            return false;
        }

        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The key string must be the Base64 form of an X.509 SubjectPublicKeyInfo encoding,
            // which is what X509EncodedKeySpec expects.
            byte[] encodedKey = Base64.decode(_publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);

            signature.initVerify(pubKey);
            // The signed bytes are the UTF-8 encoding of the content, so the caller must pass the
            // string unchanged.
            signature.update(_content.getBytes("utf-8"));

            boolean bverify = signature.verify(Base64.decode(_sign, Base64.DEFAULT));

            return bverify;
        } catch (NoSuchAlgorithmException e) {
            Log.e(_TAG, "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(_TAG, "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(_TAG, "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(_TAG, "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
        Log.e(_TAG, "doCheck UnsupportedEncodingException" + e);
    }
        return false;
    }

    /**
     * Shows a short message for the status code, and for a not-signed-in status tries to open its
     * resolution screen. It returns 60051 for an already-owned product and SOLVED for everything
     * else, including exceptions that are not IAP exceptions.
     */
    public static int handle(Activity _activity, Exception e) {
        if (e instanceof IapApiException) {
            IapApiException apiException = (IapApiException) e;
            Log.i("ContentValues", "returnCode: " + apiException.getStatusCode());
            switch (apiException.getStatusCode()) {
                case 60000:
                    // The user cancels payment.
                    Toast.makeText(_activity, "Order has been canceled!", Toast.LENGTH_SHORT).show();
                    break;
                case 60001:
                    Toast.makeText(_activity, "Order state param error!", Toast.LENGTH_SHORT).show();
                    break;
                case 60005:
                    Toast.makeText(_activity, "Order state net error!", Toast.LENGTH_SHORT).show();
                    break;
                case 60051:
                    Toast.makeText(_activity, "Product already owned error!", Toast.LENGTH_SHORT).show();
                    // This is the only case that returns early, which lets the caller tell an
                    // owned product apart from other failures.
                    return 60051;

                case 60052:
                    Toast.makeText(_activity, "Product not owned error!", Toast.LENGTH_SHORT).show();
                    break;
                case 60053:
                    Toast.makeText(_activity, "Product consumed error!", Toast.LENGTH_SHORT).show();
                    break;
                case 60054:
                    Toast.makeText(_activity, "Order account area not supported error!", Toast.LENGTH_SHORT).show();
                    break;
                case 60055:
                    Toast.makeText(_activity, "User does not agree the agreement", Toast.LENGTH_SHORT).show();
                    break;
                case 60050:
                    // The user is not signed in: resolve it if possible.
                    Status status = apiException.getStatus();
                    // Without a status there is nothing to resolve, so only a generic message is
                    // shown.
                    if (status == null) {
                        Log.e("ContentValues", "status is null");
                        Toast.makeText(_activity, "external error", Toast.LENGTH_SHORT).show();
                        Log.e("ContentValues", e.getMessage());
                        break;
                    }
                    // The sign-in screen is started for a result on _activity with REQ_CODE_LOGIN;
                    // a send failure is only logged.
                    if (status.hasResolution()) {
                        try {
                            // Open the required screen.
                            status.startResolutionForResult(_activity, HuHelper.REQ_CODE_LOGIN);
                        } catch (IntentSender.SendIntentException exp) {
                            Log.e("ContentValues", exp.getMessage());
                        }
                        break;
                    } else {
                        Log.e("ContentValues", "intent is null");
                    }
                    break;
                case 60020:
                    Toast.makeText(_activity, "Order vr uninstall error!", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(_activity, "Order unknown error!", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            // Any other exception type is shown as an external error and logged by its message.
            Toast.makeText(_activity, "external error", Toast.LENGTH_SHORT).show();
            Log.e("ContentValues", e.getMessage());
        }

        return SOLVED;
    }

     /**
      * Returns the Base64 public key that CheckRSAKey is given; PUBLIC_KEY holds the same value.
      */
     public static String GetPublicKey() {
        return "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAutOhGWABqTj6/1+W1ZdwAhiiEBpHsiD100wNolHdLCMrqlR8DlzzG3rlNRPPWWg+5iPElvimjBR35Wr84wKWRb8S2a+Ta3NaVkf0mcYLRBrazuWcc9ye+PIJm+BPJD3U/zqT4TnLd36lhjAmpJRH2wZ5xfC9KSalCSP5Pia+8c82livrR9IOun3O/cGahSRNg8QJKn44XgdBJ9fn53reiC8Hp8MsWnMxdBsCqOMnXm9FyZyqLuvfL+/pFlV8wW3fwxTNZa4vCKVy/hyZX0LcXcCDipNTaEawmXsqJqsYGUd/QDcOScZvi4fSXa2IiwUOzb7JnITUZ/Mplon1UexFFBcGikUugOkdixgVeiPhFRAf5hl0p7ENzn6M62jjf8mu5CyfpeqX+RLqEVulztwLCvZz1WUBoCkkD8tQO0BXgdnuM4R3dodrPi92ls89BkFdK/C9t395MrM1+5NVjOqtjEkAMaAOp4K64BgGn8QwUYdArgyqEzsEjlagpBAosihbAgMBAAE=";
    }
}
