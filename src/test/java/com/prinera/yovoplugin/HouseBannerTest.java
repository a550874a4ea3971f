/*
 * Puts one block into slot 0, then loads and shows the house banner at the bottom. It checks that
 * exactly one new image appears, and that tapping it reports OnClicked and starts a view intent
 * for the block's click URL.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_PRINERA;

import org.junit.Test;

import java.util.List;

public class HouseBannerTest extends GameTest
{
    @Test
    public void LoadShowAndTap()
    {
        m_prineRa.AddBlockInfo(0, Block("7", "icon.png", "banner_320x50.png", ""));
        Calls ad = new Calls();
        ExampleBanner_PRINERA banner = new ExampleBanner_PRINERA(ad, EGravity._BOTTON);
        // Taken before Load, so any image added by the load or the show counts as new.
        List<ImageView> before = Shown(ImageView.class);
        banner.Load("", 3);
        WaitFor(() -> ad.Has("OnLoaded") || ad.HasPrefix("OnFailedToLoad"));
        assertTrue(ad.ml_calls.toString(), ad.Has("OnLoaded"));

        banner.Show(0);
        Idle();
        assertTrue(ad.Has("OnShowing"));
        List<ImageView> shown = Shown(ImageView.class);
        shown.removeAll(before);
        assertEquals(1, shown.size());
        shown.get(0).performClick();
        assertTrue(ad.Has("OnClicked"));
        Intent browser = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Parameters arrive in the order b, t, a, and both b and a carry the block id 7.
        assertEquals(ms_url + "click?b=7&t=tok&a=7", browser.getDataString());
    }
}
