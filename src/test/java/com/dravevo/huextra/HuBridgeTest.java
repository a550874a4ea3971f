/*
 * Tests the purchase bridge under Robolectric, driving it in the order the game uses: Init, then
 * StartActivity, then the HuActivity it launches, then the purchase screen's result delivered
 * through receiveResult. Each test first clears HuBridge's static instance and builds a bare game
 * activity. Every purchase callback and Init answer is appended as text to one shared list, so
 * each test compares the exact sequence of calls. Start and Screen pull the recorded Intents out
 * of Robolectric, so helpers must run in that order.
 */
package com.dravevo.huextra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

/** The purchase bridge as the game joins it: Init's environment check, then StartActivity through HuActivity. */
@RunWith(RobolectricTestRunner.class)
public class HuBridgeTest
{
    /**
     * Holds calls in arrival order; tests clear it after Init so later checks see only purchase
     * callbacks.
     */
    private final List<String> m_calls = new ArrayList<String>();
    private Activity m_game;

    /**
     * Turns each callback into its name and arguments; OnBuyStatusDone keeps only the product id.
     */
    private final IPurchaseResponse mi_response = new IPurchaseResponse()
    {
        public void OnBuyShowError(String m, int t, String id) { m_calls.add("OnBuyShowError " + m + " " + t + " " + id); }
        public void OnBuyStatusError(String m, int e, int t, String id) { m_calls.add("OnBuyStatusError " + m + " " + e + " " + t + " " + id); }
        public void OnBuyShowDone(int t, String id) { m_calls.add("OnBuyShowDone " + t + " " + id); }
        public void OnBuyStatusDone(int t, String o, String p, Long pt, int s, String tok, String dp, long micros) { m_calls.add("OnBuyStatusDone " + p); }
    };

    @Before
    public void StartGame() throws Exception
    {
        // Nulls the static instance so Init builds a new bridge rather than reusing one from an
        // earlier test in the same sandbox.
        Field f = HuBridge.class.getDeclaredField("mc_this");
        f.setAccessible(true);
        f.set(null, null);
        m_game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void ResetStandIn()
    {
        // Drops any purchase result a test queued on IapClient so it cannot reach the next test.
        IapClient.m_testNextResult = null;
    }

    private void Init()
    {
        // Records "EnvReady true" for a non-null result and "EnvFailed" with the error otherwise;
        // idling runs callbacks posted to the main looper.
        HuBridge.Init(m_game, mi_response, r -> m_calls.add("EnvReady " + (r != null)), e -> m_calls.add("EnvFailed " + e));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** StartActivity's recorded Intent built into HuActivity, which asks for the purchase screen. */
    private HuActivity Start(int type, String productId)
    {
        HuBridge.getInstance().StartActivity(type, productId, 990000);
        Intent started = shadowOf(m_game).getNextStartedActivity();
        assertEquals(HuActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity's create and resume, during which it asks for the purchase
        // screen; idling then lets posted callbacks report.
        HuActivity hu = Robolectric.buildActivity(HuActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return hu;
    }

    /** The purchase screen HuActivity asked for (the recorded starts are then cleared: Robolectric keeps one list). */
    private Intent Screen(HuActivity hu)
    {
        ShadowActivity.IntentForResult screen = shadowOf(hu).getNextStartedActivityForResult();
        assertEquals(HuActivity.REQ_CODE_BUY, screen.requestCode);
        // Clearing keeps this request out of later getNextStartedActivity checks, such as
        // BuyUnpaid's assertNull.
        shadowOf(hu).clearNextStartedActivities();
        return screen.intent;
    }

    @Test
    public void InitReportsEnvReady()
    {
        Init();
        assertEquals("[EnvReady true]", m_calls.toString());
        assertNotNull(HuBridge.getInstance().GetBillingClient());
    }

    @Test
    public void BuyUnpaid()
    {
        Init();
        m_calls.clear();
        HuActivity hu = Start(0, "coins");
        Intent screen = Screen(hu);
        assertEquals("[OnBuyShowDone 0 coins]", m_calls.toString());
        // A second purchase while the first screen is still open must start no activity.
        HuBridge.getInstance().StartActivity(1, "gems", 1);
        assertNull("a second purchase while one is open", shadowOf(m_game).getNextStartedActivity());

        // An OK result with an empty Intent yields one status error after OnBuyShowDone, two calls
        // in all, and HuActivity finishes.
        shadowOf(hu).receiveResult(screen, Activity.RESULT_OK, new Intent());
        assertEquals("OnBuyStatusError OnBuyResponce: ORDER_STATE_CANCEL:  60000 0 coins", m_calls.get(1));
        assertEquals(2, m_calls.size());
        assertTrue(hu.isFinishing());
    }

    @Test
    public void PurchaseThatCannotOpen()
    {
        Init();
        m_calls.clear();
        HuActivity hu = Start(7, "coins");
        // Type 7 is refused before any screen opens.
        assertEquals("[OnBuyShowError Product Type Error 7 coins]", m_calls.toString());
        assertTrue(hu.isFinishing());

        m_calls.clear();
        // An empty product id fails while the purchase Intent is created, and a toast shows the
        // reason.
        hu = Start(1, "");
        assertEquals("[OnBuyShowError createBuyPurchaseIntent, fail 1 ]", m_calls.toString());
        assertEquals("Order state param error!", ShadowToast.getTextOfLatestToast());
        assertTrue(hu.isFinishing());
    }

    @Test
    public void PaidRefusedWithoutTheKey() throws Exception
    {
        // Signs the data with a fresh 2048-bit RSA pair; the check passes with that pair's public
        // key and fails after a trailing space. The refusal asserted below therefore comes from
        // the key the bridge checks with, not from the data or signature.
        String data = "{\"orderId\":\"o1\",\"productId\":\"gems\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}";
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair keys = gen.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("utf-8"));
        String sign = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String ourKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);
        assertTrue("the check passes with the matching key", HuHelper.CheckRSAKey(data, sign, ourKey));
        assertFalse(HuHelper.CheckRSAKey(data + " ", sign, ourKey));

        Init();
        m_calls.clear();
        HuActivity hu = Start(1, "gems");
        // Queued after Start and before the result arrives, so it is the result the bridge reads
        // for this purchase.
        IapClient.m_testNextResult = new PurchaseResultInfo(0, data, sign);
        shadowOf(hu).receiveResult(Screen(hu), Activity.RESULT_OK, new Intent());
        assertEquals("OnBuyStatusError delivery: getString(R.string.verify_signature_fail 4044 1 gems", m_calls.get(1));
        assertEquals(2, m_calls.size());
        assertTrue(hu.isFinishing());
    }
}
