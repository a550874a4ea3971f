// Stand-in for the Huawei in-app purchases SDK's IapClient: the environment is ready; a purchase intent for a
// product id resolves to a stand-in purchase screen's Intent (an empty id fails with the param-error code 60001);
// the screen's result reads as unpaid (user cancel, 60000) unless a test set m_testNextResult.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

public class IapClient
{
    public static final String ACTION_PURCHASE_SCREEN = "com.huawei.hms.iap.stub.PURCHASE_SCREEN";

    // Only tests set it: the next purchase result to read (paid), taken once; null reads as unpaid.
    public static PurchaseResultInfo m_testNextResult = null;

    IapClient() {}

    public Task<IsEnvReadyResult> isEnvReady()
    {
        return new Task<>(new IsEnvReadyResult(), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req)
    {
        if (req.getProductId() == null || req.getProductId().isEmpty())
        {
            return new Task<>(null, new IapApiException(new Status(60001, null)));
        }
        Intent screen = new Intent(ACTION_PURCHASE_SCREEN);
        screen.putExtra("productId", req.getProductId());
        return new Task<>(new PurchaseIntentResult(new Status(0, screen)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data)
    {
        PurchaseResultInfo result = m_testNextResult;
        m_testNextResult = null;
        return result != null ? result : new PurchaseResultInfo(60000, null, null);
    }
}
