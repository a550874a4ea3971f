/*
 * Robolectric tests drive PrineRa through the calls a game makes and check the effects on the
 * activity's views and on the client callbacks recorded in m_client.ml_calls. GameTest supplies
 * m_activity, m_prineRa, m_client and the helpers WaitFor, Idle and Block. Frame() reaches the
 * plug-in's overlay, and Height() gives the banner height that the view checks are measured
 * against. Asynchronous replies are awaited with WaitFor on the recorded calls. The referrer tests
 * set the static m_testReferrer of the Google and Huawei InstallReferrerClient classes, and
 * ResetReferrers clears both after each test.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.blockInfo.BlockInfoBanner;
import com.prinera.yovoplugin.blockInfo.BlockInfoGameTop;
import com.prinera.yovoplugin.blockInfo.BlockInfoInterstitial;
import com.prinera.yovoplugin.blockInfo.BlockInfoReward;
import com.prinera.yovoplugin.channels.AChannelBase;
import com.prinera.yovoplugin.channels.ChannelImage;
import com.prinera.yovoplugin.channels.ChannelVideo;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_PRINERA;
import com.prinera.yovoplugin.yovoImplementations.GoogleAdmobBannerHeight;
import com.prinera.yovoplugin.yovoImplementations.view.YActivity;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/**
 * PrineRa as the game calls it: the start's views, orientation and banner height, the background strip,
 * URL domains and block-info queues, the client id, install referrers, sharing and AppQuit.
 */
public class PluginTest extends GameTest
{
    /**
     * Runs after every test: the referrer fields are static, so a referrer set by one test would
     * otherwise answer the next. With null, the Google client reports FEATURE_NOT_SUPPORTED.
     */
    @After
    public void ResetReferrers()
    {
        com.android.installreferrer.api.InstallReferrerClient.m_testReferrer = null;
        com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.m_testReferrer = null;
    }

    /** The plug-in's overlay frame, added to the activity's content by PrineRa's start. */
    private ViewGroup Frame()
    {
        ViewGroup content = m_activity.findViewById(android.R.id.content);
        // The overlay is taken as the content view's last child, so this holds only while nothing
        // is added to the content after the plug-in's start.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The expected banner height in pixels is the AdMob size's height in dp times the screen
     * density, e.g. 50 dp at density 2 gives 100.
     */
    private float Height()
    {
        return GoogleAdmobBannerHeight.GetAdSize().y * m_activity.getResources().getDisplayMetrics().density;
    }

    @Test
    public void StartAddsStripBannerAndGameTop()
    {
        ViewGroup frame = Frame();
        // Three children, in this order: the background strip, an ImageView and a FrameLayout; the
        // last two stay GONE until something is shown in them.
        assertEquals(3, frame.getChildCount());
        View strip = frame.getChildAt(0);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(0xFF112233, ((ColorDrawable) strip.getBackground()).getColor());
        // The strip is 2% taller than the banner and truncated to int, e.g. a 100-pixel banner
        // gives a 102-pixel strip.
        assertEquals((int) (Height() * 1.02), strip.getLayoutParams().height);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
        assertTrue(frame.getChildAt(1) instanceof ImageView);
        assertEquals(View.GONE, frame.getChildAt(1).getVisibility());
        assertTrue(frame.getChildAt(2) instanceof FrameLayout);
        assertEquals(View.GONE, frame.getChildAt(2).getVisibility());
        // _ORIENTATION 1 is portrait, as DisplayOrientationCodes in RulesTest maps the codes.
        assertEquals(1, PrineRa.GetDisplayInfo()._ORIENTATION);
    }

    @Test
    public void OrientationAndSignedBannerHeight()
    {
        // Bottom (4) gives a positive height; the banner moved to the top (1) a negative one; 9 changes nothing.
        assertEquals(Height(), m_prineRa.BannerGetHeight(), 0.01f);
        // A new banner placed at the bottom; moving it to gravity 1 puts it at the top, which
        // flips the sign of the height.
        ExampleBanner_PRINERA banner = new ExampleBanner_PRINERA(new Calls(), EGravity._BOTTON);
        banner.SetGravity(1);
        // Idle is called before each read so that the gravity change has taken effect.
        Idle();
        assertEquals(-Height(), m_prineRa.BannerGetHeight(), 0.01f);
        banner.SetGravity(9);
        Idle();
        assertEquals(-Height(), m_prineRa.BannerGetHeight(), 0.01f);

        // Orientation code 3 is landscape, so _ORIENTATION becomes 2. The plug-in's DisplayInfo
        // and YActivity's are different objects, and both must follow the change.
        m_prineRa.ChangeOrientationDevice(3);
        assertEquals(2, PrineRa.GetDisplayInfo()._ORIENTATION);
        assertNotSame(PrineRa.GetDisplayInfo(), YActivity.mc_displayInfo);
        assertEquals(2, YActivity.mc_displayInfo._ORIENTATION);
    }

    @Test
    public void BackgroundStripSetters()
    {
        View strip = Frame().getChildAt(0);
        // Hiding sets the strip GONE; it is shown again before the colour and gravity change, so
        // the checks below read a visible strip.
        m_prineRa.BackgroundSet(false);
        assertEquals(View.GONE, strip.getVisibility());
        m_prineRa.BackgroundSet(true);
        // The colour string has no alpha, so it is read as opaque: "#445566" gives 0xFF445566.
        m_prineRa.BackgroundSetColor("#445566");
        m_prineRa.BackgroundSetGravity(2);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(0xFF445566, ((ColorDrawable) strip.getBackground()).getColor());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
        // Gravity 6 leaves the strip where gravity 2 put it, still CENTER_HORIZONTAL | TOP.
        m_prineRa.BackgroundSetGravity(6);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
    }

    @Test
    public void UrlDomainsFeedBlockInfo()
    {
        m_prineRa.AddUrlDomins("http://c/", "http://i/", "http://v/");
        // Empty domains don't replace the ones set just before; the URLs checked below still use
        // the domains from the first call.
        m_prineRa.AddUrlDomins("", "", "");
        BlockInfo info = new BlockInfo();
        // ParseJson returns an empty string on success. Icon and screen take the image domain and
        // the video takes the video domain. The click URL joins the click domain with the block id
        // 5 and a token.
        assertEquals("", info.ParseJson(EAdNetworkType._CROSS_PROMOTION, Block("5", "icon.png", "s_320x50.png", "v_640x360.mp4")));
        assertEquals("http://i/icon.png", info.GetUrlIcon());
        assertEquals("http://i/s_320x50.png", info.GetUrlScreen());
        assertEquals("http://v/v_640x360.mp4", info.GetUrlVideo());
        assertEquals("http://c/click?b=5&t=tok&a=5", info.GetUrlClick());
    }

    @Test
    public void BlockInfoQueues()
    {
        // Types 0 to 3 are the banner, interstitial, reward and game-top queues; each gets "a"
        // then "b", in that order.
        for (int type = 0; type < 4; type++)
        {
            m_prineRa.AddBlockInfo(type, "a" + type);
            m_prineRa.AddBlockInfo(type, "b" + type);
        }
        // Clearing type 1 empties only the interstitial queue, which then answers with an empty
        // string.
        m_prineRa.ClearBlockInfo(1);
        // GetBlockInfo reads the head without taking it: the banner gives "a0" until Remove drops
        // it, and then "b0" comes next.
        assertEquals("a0", BlockInfoBanner._get().GetBlockInfo());
        assertEquals("", BlockInfoInterstitial._get().GetBlockInfo());
        assertEquals("a2", BlockInfoReward._get().GetBlockInfo());
        // The game-top queue is read by index, so index 1 gives the second entry, "b3".
        assertEquals("b3", BlockInfoGameTop._get().GetBlockInfo(1));
        BlockInfoBanner._get().Remove();
        assertEquals("b0", BlockInfoBanner._get().GetBlockInfo());
    }

    @Test
    public void ClientIdIsStable() throws Exception
    {
        // Both requests are answered asynchronously; the second wait counts replies, so both are
        // in before they are compared.
        m_prineRa.GetClientID();
        WaitFor(() -> m_client.HasPrefix("OnGetClientID"));
        m_prineRa.GetClientID();
        WaitFor(() -> m_client.ml_calls.stream().filter(c -> c.startsWith("OnGetClientID")).count() == 2);
        String code = String.valueOf(m_activity.getPackageManager().getPackageInfo(m_activity.getPackageName(), 0).getLongVersionCode());
        String first = m_client.ml_calls.get(0);
        // The reply holds 1, a 36-character lowercase hex id with dashes, 35 and the app's long
        // version code. The second reply must be identical, so the id is kept between calls.
        assertTrue(first, first.matches("OnGetClientID 1 [0-9a-f-]{36} 35 " + code));
        assertEquals(first, m_client.ml_calls.get(1));
    }

    /** Asks for the referrer and checks the answer; null: no answer, only the 410 report. */
    private void Referrer(int store, String expected)
    {
        // Earlier replies are dropped so that the checks below see only this request's calls.
        m_client.ml_calls.clear();
        m_prineRa.GetInstallRefferer(store);
        // With no expected referrer the request ends in a crash report instead of a referrer
        // reply, so the wait is for that report.
        WaitFor(() -> m_client.HasPrefix(expected == null ? "OnCrashReport" : "OnGetInstallRefferer"));
        String calls = m_client.ml_calls.toString();
        // The null case needs the report to carry "410: 403" and no referrer reply at all;
        // otherwise exactly one referrer reply must come, equal to the expected string.
        if (expected == null)
            assertTrue(calls, calls.contains("410: 403") && !calls.contains("OnGetInstallRefferer"));
        else
            assertEquals(calls, List.of("OnGetInstallRefferer " + expected),
                    m_client.ml_calls.stream().filter(c -> c.startsWith("OnGetInstallRefferer")).collect(Collectors.toList()));
    }

    @Test
    public void InstallReferrerGoogle()
    {
        // No store and no launch referrer: nothing to hand over.
        Referrer(0, null);
        // The launch intent's referrer, decoded, keeps only complete utm pairs.
        m_activity.getIntent().putExtra("referrer", "utm_source%3Da%26x%3D1&utm_medium=b&utm_term=&utm_campaign=c");
        // Worked case: "utm_source%3Da%26x%3D1" decodes to "utm_source=a&x=1". x is not a utm pair
        // and utm_term is empty, so both are dropped.
        Referrer(0, "utm_source=a&utm_medium=b&utm_campaign=c");
        // The store's referrer wins: decoded when escaped, "&" to "$" without utm, organic installs renamed.
        com.android.installreferrer.api.InstallReferrerClient.m_testReferrer = "utm_source%3Dfb%26utm_medium%3Dcpc";
        Referrer(0, "utm_source=fb&utm_medium=cpc");
        com.android.installreferrer.api.InstallReferrerClient.m_testReferrer = "gclid=1&x=2";
        Referrer(0, "gclid=1$x=2");
        com.android.installreferrer.api.InstallReferrerClient.m_testReferrer = "utm_source=google-play&utm_medium=organic";
        Referrer(0, "utm_source=Empty&utm_medium=organic");
        // A store referrer that does not decode gives the launch referrer alone.
        com.android.installreferrer.api.InstallReferrerClient.m_testReferrer = "utm_source%3Dfb%zz";
        Referrer(0, "utm_source=a&utm_medium=b&utm_campaign=c");
        // A launch intent without an action gets the fixed answer.
        m_activity.setIntent(new Intent());
        Referrer(0, "utm_source=999&utm_medium=888");
    }

    @Test
    public void InstallReferrerHuawei()
    {
        // Store 1 is the Huawei client. With no referrer set, its FEATURE_NOT_SUPPORTED text is
        // passed on as a referrer reply, not as a crash report.
        Referrer(1, "HUA_InstallRef: FEATURE_NOT_SUPPORTED: ");
        com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.m_testReferrer = "hw=7";
        // A Huawei referrer is handed over unchanged.
        Referrer(1, "hw=7");
    }

    @Test
    public void ShareLinkAndImage()
    {
        // Each share starts a chooser, and Shared takes the next started activity, so each share
        // is checked before the next one starts.
        m_prineRa.SharedLink("Subject", "http://x/link");
        Intent send = Shared(m_activity);
        assertEquals("Subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://x/link", send.getStringExtra(Intent.EXTRA_TEXT));
        m_prineRa.SharedImage("Pic", "<b>html</b>", "http://x/img.png");
        send = Shared(m_activity);
        assertEquals("Pic", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The image share's text is only checked to contain the HTML and the image URL, not for
        // its full form.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("<b>html</b>"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://x/img.png"));
    }

    /** The ACTION_SEND that the last started chooser wraps. */
    static Intent Shared(android.app.Activity activity)
    {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // sees the next started activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static Thread Worker(Class<?> channel) throws Exception
    {
        // Reflection reads the channel's private static mc_this and the m_thread field declared on
        // AChannelBase; renaming either field breaks this helper.
        Field instance = channel.getDeclaredField("mc_this");
        instance.setAccessible(true);
        Field thread = AChannelBase.class.getDeclaredField("m_thread");
        thread.setAccessible(true);
        return (Thread) thread.get(instance.get(null));
    }

    @Test
    public void AppQuitStopsTheChannels() throws Exception
    {
        Thread image = Worker(ChannelImage.class);
        Thread video = Worker(ChannelVideo.class);
        // Both workers must be running before AppQuit for the check after it to mean anything.
        assertTrue(image.isAlive() && video.isAlive());
        m_prineRa.AppQuit();
        // join waits up to two seconds for each thread; a worker that AppQuit does not stop stays
        // alive, and the last assert fails.
        image.join(2000);
        video.join(2000);
        assertFalse(image.isAlive() || video.isAlive());
    }
}
