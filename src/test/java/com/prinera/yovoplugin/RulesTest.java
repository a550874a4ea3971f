/*
 * Robolectric tests pin down the rules that PrineRa's calls rest on: the parsing and error codes
 * of ad blocks, and the AdMob banner height for given screen sizes in dp. They also cover
 * DisplayInfo's orientation codes, and how failed and successful image and video fetches reach a
 * banner's or reward's load callbacks. The tests share GameTest's setup and its helpers Block,
 * Calls, WaitFor and ms_url. The banner height test changes Robolectric's screen qualifiers before
 * each case.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.blockInfo.BlockInfoBanner;
import com.prinera.yovoplugin.core.DisplayInfo;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_PRINERA;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward_PRINERA;
import com.prinera.yovoplugin.yovoImplementations.GoogleAdmobBannerHeight;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the plug-in's calls rest on: block parsing, banner heights, orientation codes, the channels' replies. */
public class RulesTest extends GameTest
{
    @Test
    public void BlockInfoErrorsAndSizes()
    {
        BlockInfo info = new BlockInfo();
        // ParseJson gives "" on success and "ERROR CODE : n" otherwise; a cross-promotion block
        // without the expected keys fails with 10009854.
        assertTrue(info.ParseJson(EAdNetworkType._CROSS_PROMOTION, "{\"Y\":\"1\"}").startsWith("ERROR CODE : 10009854 "));
        // An exchange answer is a wrapper: a non-empty "E" is the error text, returned after code
        // 100049987. Text that isn't JSON fails with 1000417.
        assertEquals("ERROR CODE : 100049987 no ads", info.ParseJson(EAdNetworkType._EXCHANGE, "{\"E\":\"no ads\"}"));
        assertTrue(info.ParseJson(EAdNetworkType._EXCHANGE, "no json").startsWith("ERROR CODE : 1000417 "));
        String block = Block("4", "icon.png", "s_320x50.png", "v_640x360.mp4");
        // The block goes in "B" as a quoted JSON string, with an empty "E" for success.
        assertEquals("", info.ParseJson(EAdNetworkType._EXCHANGE, "{\"E\":\"\",\"B\":" + JSONObject.quote(block) + "}"));
        assertEquals("4", info.GetYovoAdId());
        // The video's name gives the size, else the screen's; a name without WxH gives none.
        assertEquals(640, info.GetScreenWidth());
        assertEquals(360, info.GetScreenHeight());
        info.ParseJson(EAdNetworkType._CROSS_PROMOTION, Block("4", "icon.png", "s_320x50.png", ""));
        assertEquals(320, info.GetScreenWidth());
        assertEquals(50, info.GetScreenHeight());
        // A screen name without WxH resets the size to 0. "1xmas" has no height digits, so it
        // gives 0 too, while the parse still succeeds.
        info.ParseJson(EAdNetworkType._CROSS_PROMOTION, Block("4", "icon.png", "shot.png", ""));
        assertEquals(0, info.GetScreenWidth());
        assertEquals("", info.ParseJson(EAdNetworkType._CROSS_PROMOTION, Block("4", "icon.png", "s_1xmas.png", "")));
        assertEquals(0, info.GetScreenWidth());

        // A game-top block takes the ad id from the "a" parameter of "C" and the stars from "R".
        // Its click URL is ms_url, then "C", then the token. Without "R" it fails with 105363454.
        assertEquals("", info.ParseJsonGameTop("{\"I\":\"g.png\",\"T\":\"G\",\"C\":\"a=42&b=1\",\"R\":4}"));
        assertEquals("42", info.GetYovoAdId());
        assertEquals(4, info.GetStarProgress());
        assertEquals(ms_url + "a=42&b=1&t=tok", info.GetUrlClick());
        assertTrue(info.ParseJsonGameTop("{\"I\":\"g.png\",\"T\":\"G\",\"C\":\"a=42\"}").startsWith("ERROR CODE : 105363454 "));
    }

    private static int AdmobHeight(String qualifiers)
    {
        // The qualifiers set the screen size in dp; GetAdSize reads that configuration, so each
        // call must follow its setQualifiers.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Point size = GoogleAdmobBannerHeight.GetAdSize();
        return size.y;
    }

    @Test
    public void AdmobBannerHeightTiers()
    {
        // Width tiers (320 dp -> 50 per 320, 432-526 -> 68, 526-632 -> 60 per 468, 632-655 -> 81, over -> 90 per 728),
        // capped at 90 and at 15% of the height, never under 50.
        assertEquals(56, AdmobHeight("w360dp-h640dp"));
        // Traces: 360 dp gives 360*50/320 = 56.25, rounded to 56; 600 dp gives 600*60/468 = 76.9,
        // rounded to 77; 800 dp gives 800*90/728 = 98.9, capped at 90.
        assertEquals(68, AdmobHeight("w480dp-h800dp"));
        assertEquals(77, AdmobHeight("w600dp-h1000dp"));
        assertEquals(81, AdmobHeight("w640dp-h1000dp"));
        assertEquals(90, AdmobHeight("w800dp-h1000dp"));
        // At 400 dp high, 15% is 60, which caps the 90.
        assertEquals(60, AdmobHeight("w800dp-h400dp"));
        // 300*50/320 = 46.9 is raised to the floor of 50; at 300 dp high, 15% is 45, also raised
        // to 50.
        assertEquals(50, AdmobHeight("w300dp-h640dp"));
        assertEquals(50, AdmobHeight("w360dp-h300dp"));
    }

    @Test
    public void DisplayOrientationCodes()
    {
        // 1 and 2 are portrait; 3, 4 and any other code landscape.
        int[] codes = {1, 2, 3, 4, 0, 9};
        int[] orientation = {1, 1, 2, 2, 2, 2};
        // Each code builds a fresh DisplayInfo from the activity, so no case depends on the one
        // before.
        for (int i = 0; i < codes.length; i++)
            assertEquals("code " + codes[i], orientation[i], new DisplayInfo(m_activity, codes[i])._ORIENTATION);
    }

    @Test
    public void ChannelRepliesReachTheLoad()
    {
        // An image that can't be fetched fails the house banner (and takes its block off the queue).
        m_prineRa.AddUrlDomins(ms_url, "http://127.0.0.1:1/", ms_url);
        m_prineRa.AddBlockInfo(0, Block("1", "icon.png", "banner_320x50.png", ""));
        Calls banner = new Calls();
        // The load reads the banner queue filled just above; its replies are recorded in Calls.
        new ExampleBanner_PRINERA(banner, EGravity._BOTTON).Load("", 1);
        WaitFor(() -> banner.HasPrefix("OnFailedToLoad"));
        assertTrue(banner.ml_calls.toString(), banner.HasPrefix("OnFailedToLoad 0 _878744100744: "));
        // The failed block is gone, so the banner queue now answers with an empty string.
        assertEquals("", BlockInfoBanner._get().GetBlockInfo());

        // A video that can't be fetched fails the house reward; the next one, reachable, loads.
        m_prineRa.AddUrlDomins(ms_url, ms_url, "http://127.0.0.1:1/");
        // There are two reward blocks: the first load takes the first, which fails on its video,
        // and the second load takes the next one.
        m_prineRa.AddBlockInfo(2, Block("2", "icon.png", "inter_320x480.png", "video_320x240.mp4"));
        m_prineRa.AddBlockInfo(2, Block("3", "icon.png", "inter_320x480.png", "video_320x240.mp4"));
        Calls reward = new Calls();
        ExampleReward_PRINERA unit = new ExampleReward_PRINERA(reward);
        unit.Load("", 5);
        WaitFor(() -> reward.HasPrefix("OnFailedToLoad"));
        assertTrue(reward.ml_calls.toString(), reward.HasPrefix("OnFailedToLoad 0 _878700312451: "));
        // With the video domain reachable again, the same unit loads the remaining block.
        m_prineRa.AddUrlDomins(ms_url, ms_url, ms_url);
        unit.Load("", 5);
        // The wait also ends after four recorded calls, so a second failure stops it as well and
        // the assert prints the calls.
        WaitFor(() -> reward.Has("OnLoaded") || reward.ml_calls.size() >= 4);
        assertTrue(reward.ml_calls.toString(), reward.Has("OnLoaded"));
    }
}
