package com.prinera.yovoplugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;
import com.prinera.yovoplugin.yovoImplementations.view.YFrameMain;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ContentServer;

/**
 * The game's part for the tests: a launcher activity, PrineRa built as the game builds it, a client and
 * ad-unit listeners that record every callback, and the stand-in content server behind AddUrlDomins.
 * The plug-in keeps its singletons in statics, which live on from one test to the next in the same
 * sandbox, so each test starts from a fresh plug-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
    protected static ContentServer ms_server;
    protected static String ms_url;

    protected Activity m_activity;
    protected PrineRa m_prineRa;
    protected final Calls m_client = new Calls();

    @Before
    public void StartGame() throws Exception
    {
        if (ms_server == null)
        {
            ms_server = new ContentServer();
            ms_server.Start();
            ms_url = ms_server.GetBaseUrl();
        }
        ResetPlugin();
        m_activity = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        m_prineRa = new PrineRa(m_activity, m_client, true, "tok", "", 0, 50, true, "#112233", 4, 0, 1);
        Idle();
        m_prineRa.AddUrlDomins(ms_url, ms_url, ms_url);
    }

    @After
    public void StopGame()
    {
        m_prineRa.AppQuit();
    }

    /** Nulls every static singleton (mc_this) of the plug-in, so the next constructor starts anew. */
    private static void ResetPlugin() throws Exception
    {
        String[] names = {
                "PrineRa", "core.DevInfo", "core.AddNetwork", "core.AdNetworkInit", "core.TimerThread",
                "channels.Channels", "channels.ChannelImage", "channels.ChannelVideo",
                "blockInfo.BlockInfoBanner", "blockInfo.BlockInfoInterstitial", "blockInfo.BlockInfoReward",
                "blockInfo.BlockInfoGameTop",
                "yovoImplementations.view.YBannerView", "yovoImplementations.view.YBannerBackgroundView",
                "yovoImplementations.view.YGameTopView", "yovoImplementations.view.YInterstitialView",
                "yovoImplementations.view.YRewardView", "yovoImplementations.view.YGameListView"};
        for (String name : names)
        {
            Field f = Class.forName("com.prinera.yovoplugin." + name).getDeclaredField("mc_this");
            f.setAccessible(true);
            if (Modifier.isStatic(f.getModifiers()))
                f.set(null, null);
        }
        Field frame = YFrameMain.class.getDeclaredField("m_frameParent");
        frame.setAccessible(true);
        frame.set(null, null);
    }

    /** The views of a class under a view, in drawing order. */
    protected static <T extends View> List<T> Find(View root, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(Find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** The views of a class that the player sees in the game's activity. */
    protected <T extends View> List<T> Shown(Class<T> type)
    {
        List<T> shown = new ArrayList<T>();
        for (T v : Find(m_activity.getWindow().getDecorView(), type))
            if (v.isShown())
                shown.add(v);
        return shown;
    }

    /** Runs what is posted to the main looper. */
    protected static void Idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; the channels' workers run on their own threads. */
    protected static void WaitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (true)
        {
            Idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    /** A block info for AddBlockInfo, as the game's server hands it, with files of the content server. */
    protected static String Block(String id, String icon, String screen, String video)
    {
        return "{\"Y\":\"" + id + "\",\"V\":\"" + video + "\",\"I\":\"" + icon + "\",\"S\":\"" + screen
                + "\",\"C\":\"click?b=" + id + "\",\"T\":\"Title " + id + "\",\"D\":\"Text " + id + "\"}";
    }

    /** Every callback, as "Name arg arg". */
    public static class Calls implements IOnClient, IOnExampleAdUnit
    {
        public final List<String> ml_calls = Collections.synchronizedList(new ArrayList<String>());

        private void Add(String name, Object... args)
        {
            StringBuilder s = new StringBuilder(name);
            for (Object a : args)
                s.append(' ').append(a);
            ml_calls.add(s.toString());
        }

        public boolean Has(String call) { return ml_calls.contains(call); }

        public boolean HasPrefix(String prefix)
        {
            synchronized (ml_calls)
            {
                for (String c : ml_calls)
                    if (c.startsWith(prefix))
                        return true;
            }
            return false;
        }

        public void OnSetVideoVolume(int volume) { Add("OnSetVideoVolume", volume); }
        public void OnGetClientID(int clientType, String clientId, String osVersion, String bundleCode) { Add("OnGetClientID", clientType, clientId, osVersion, bundleCode); }
        public void OnGetInstallRefferer(String referrer) { Add("OnGetInstallRefferer", referrer); }
        public void OnCrashReport(String tag, String message) { Add("OnCrashReport", tag, message); }
        public void OnRateApp(int rating) { Add("OnRateApp", rating); }
        public void OnAppTryQuit(int buttonResponse) { Add("OnAppTryQuit", buttonResponse); }
        public void OnAddNetworkInit(int netID, boolean isInitialized, String reason) { Add("OnAddNetworkInit", netID, isInitialized, reason); }
        public void OnChangeOrientation(int screenOrientation) { Add("OnChangeOrientation", screenOrientation); }

        public void OnLoaded() { Add("OnLoaded"); }
        public void OnClosed() { Add("OnClosed"); }
        public void OnShowing() { Add("OnShowing"); }
        public void OnRewarded() { Add("OnRewarded"); }
        public void OnClicked() { Add("OnClicked"); }
        public void OnFailedToLoad(int code, String why) { Add("OnFailedToLoad", code, why); }
        public void OnCrossData(int rule, String id) { Add("OnCrossData", rule, id); }
        public void OnDestroy() { Add("OnDestroy"); }
        public void OnClickedGameList(String id) { Add("OnClickedGameList", id); }
    }
}
