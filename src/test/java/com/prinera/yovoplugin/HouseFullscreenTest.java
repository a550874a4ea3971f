/*
 * Tests the house interstitial (slot 1) and the house rewarded video (slot 2) under Robolectric.
 * Each test adds blocks, loads them through the example adapter and calls Show. It then builds the
 * full-screen activity from the intent the game's activity started and reads the view's fields by
 * reflection through Get. The rewarded test runs three queued blocks in turn: one played to the
 * end with a countdown, and two closed early. BrokenBlocks covers a block that does not parse and
 * a video file the server lacks.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.prinera.yovoplugin.channels.AChannel;
import com.prinera.yovoplugin.exampleNetworks.ExampleInterstitial_PRINERA;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward_PRINERA;
import com.prinera.yovoplugin.yovoImplementations.view.YImageView;
import com.prinera.yovoplugin.yovoImplementations.view.YInterstitialView;
import com.prinera.yovoplugin.yovoImplementations.view.YRewardView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The house interstitial and the house rewarded video, full screen. */
public class HouseFullscreenTest extends GameTest
{
    @Test
    public void InterstitialCountdownTapAndClose() throws Exception
    {
        m_prineRa.AddBlockInfo(1, Block("5", "icon.png", "inter_320x480.png", ""));
        Calls ad = new Calls();
        ExampleInterstitial_PRINERA interstitial = new ExampleInterstitial_PRINERA(ad);
        interstitial.Load("", 3);
        WaitFor(() -> ad.Has("OnLoaded") || ad.HasPrefix("OnFailedToLoad"));
        // OnCrossData carries Load's second argument, 3, and the block id, 5, and comes before
        // OnLoaded.
        assertEquals(Arrays.asList("OnCrossData 3 5", "OnLoaded"), ad.ml_calls);

        interstitial.Show(1);
        Idle();
        assertTrue(ad.Has("OnShowing"));
        // Started takes the intent that Show queued, so it must run after Show and Idle.
        ActivityController<YInterstitialView> screen = Robolectric.buildActivity(YInterstitialView.class, Started(YInterstitialView.class)).setup();
        YInterstitialView view = screen.get();
        ImageView shot = Get(view, "m_screen");
        // The width matches the 320 in the screen image's file name, so the image was decoded at
        // full size.
        assertEquals(320, ((BitmapDrawable) shot.getDrawable()).getBitmap().getWidth());
        assertTrue(((YImageView) Get(view, "m_icon")).m_image.getDrawable() instanceof BitmapDrawable);
        assertEquals("Title 5", ((TextView) Get(view, "m_textTitle")).getText().toString());
        assertEquals("Text 5", ((TextView) Get(view, "m_textDesc")).getText().toString());

        // The countdown: no close button and no back until the time has run out.
        ImageView close = Get(view, "m_close");
        TextView timer = Get(view, "m_textTimer");
        assertEquals(View.GONE, close.getVisibility());
        // The timer starts at "1", the value passed to Show, while the close button stays hidden.
        assertEquals("1", timer.getText().toString());
        view.onBackPressed();
        // Back is ignored while the countdown runs.
        assertFalse(view.isFinishing());
        WaitFor(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, timer.getVisibility());

        // A tap opens the click URL; coming back from the browser closes the ad.
        shot.performClick();
        Intent browser = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(ms_url + "click?b=5&t=tok&a=5", browser.getDataString());
        // A pause followed by a resume acts as coming back from the browser after the tap, and
        // that resume finishes the view.
        screen.pause().resume();
        assertTrue(view.isFinishing());
        // The first three calls (OnCrossData, OnLoaded, OnShowing) are skipped.
        assertEquals(Arrays.asList("OnClicked", "OnClosed", "OnDestroy"), ad.ml_calls.subList(3, ad.ml_calls.size()));
    }

    @Test
    public void RewardVideoCountdownRewardTapAndClose() throws Exception
    {
        // Three blocks are queued in slot 2, and each Load takes the next one: 8, then 9, then 10.
        m_prineRa.AddBlockInfo(2, Block("8", "icon.png", "inter_320x480.png", "video_320x240.mp4"));
        m_prineRa.AddBlockInfo(2, Block("9", "icon.png", "inter_320x480.png", "video_320x240.mp4"));
        m_prineRa.AddBlockInfo(2, Block("10", "icon.png", "inter_320x480.png", "video_320x240.mp4"));
        Calls ad = new Calls();
        ExampleReward_PRINERA reward = new ExampleReward_PRINERA(ad);
        reward.Load("", 4);
        WaitFor(() -> ad.Has("OnLoaded") || ad.HasPrefix("OnFailedToLoad"));
        assertEquals(Arrays.asList("OnCrossData 4 8", "OnLoaded"), ad.ml_calls);

        reward.Show(1);
        Idle();
        assertTrue(ad.Has("OnShowing"));
        YRewardView view = Robolectric.buildActivity(YRewardView.class, Started(YRewardView.class)).setup().get();
        VideoView video = Find(view.getWindow().getDecorView(), VideoView.class).get(0);
        // Playback has already started once setup returns.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // It plays the file the load downloaded.
        File file = new File(shadowOf(video).getVideoPath());
        // The download is saved as "0" in the app's private directory named by
        // AChannel.m_yovoPath.
        assertEquals(new File(m_activity.getDir(AChannel.m_yovoPath, android.content.Context.MODE_PRIVATE), "0"), file);
        // Equal lengths show the whole file was written.
        assertEquals(new File("stubs/content/video_320x240.mp4").length(), file.length());

        // The countdown holds the close button back.
        ImageView close = Get(view, "m_close");
        assertEquals(View.GONE, close.getVisibility());
        view.onBackPressed();
        assertFalse(view.isFinishing());

        // The progress marker follows the playback; the end of the video gives the reward and the end
        // card, with the block's screen.
        ImageView marker = Prepare(view, video, 500);
        // The value is read as an int and cast to float, so width / 2 keeps its fraction; for
        // example, 301 gives 150.5, not 150.
        float width = (int) Get(view, "m_progressWidth");
        // The marker is polled, since it moves on a timer rather than at once, and a pixel of
        // tolerance allows for rounding.
        WaitFor(() -> Math.abs(marker.getX() - width / 2) < 1);
        video.seekTo(1000);
        // At 1000 of 1000 the marker reaches the full width exactly.
        WaitFor(() -> marker.getX() == width);
        // Completion is fired directly with a fresh player, as the shadow video view does not
        // finish by itself.
        shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertTrue(ad.Has("OnRewarded"));
        YImageView install = Get(view, "m_install");
        assertTrue(install.m_image.isShown());
        assertEquals("Title 8", ((TextView) Get(view, "m_textTitle")).getText().toString());
        ImageView shot = Get(view, "m_screen");
        assertTrue(shot.isShown());
        assertEquals(320, ((BitmapDrawable) shot.getDrawable()).getBitmap().getWidth());
        install.m_image.performClick();
        assertEquals(ms_url + "click?b=8&t=tok&a=8", shadowOf(m_activity).getNextStartedActivity().getDataString());

        // Even after the reward, the close button waits for the countdown.
        WaitFor(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
        assertTrue(view.isFinishing());
        assertEquals(Arrays.asList("OnRewarded", "OnClicked", "OnClosed", "OnDestroy"), ad.ml_calls.subList(3, ad.ml_calls.size()));

        // The next video of the queue plays with its own progress marker.
        ad.ml_calls.clear();
        reward.Load("", 4);
        WaitFor(() -> ad.Has("OnLoaded") || ad.HasPrefix("OnFailedToLoad"));
        // Show(0) gives no countdown.
        reward.Show(0);
        Idle();
        YRewardView next = Robolectric.buildActivity(YRewardView.class, Started(YRewardView.class)).setup().get();
        VideoView nextVideo = Find(next.getWindow().getDecorView(), VideoView.class).get(0);
        ImageView nextMarker = Prepare(next, nextVideo, 500);
        WaitFor(() -> Math.abs(nextMarker.getX() - width / 2) < 1);
        // Without a countdown the close button shows at once, and closes before the reward.
        ((ImageView) Get(next, "m_close")).performClick();
        // Block 9 is used, and no OnRewarded is reported because the video never completed.
        assertEquals(Arrays.asList("OnCrossData 4 9", "OnLoaded", "OnShowing", "OnClosed", "OnDestroy"), ad.ml_calls);

        // The early-closed video's progress timer has ended with its view, so the third one's marker moves.
        ad.ml_calls.clear();
        // The third load takes block 10.
        reward.Load("", 4);
        WaitFor(() -> ad.Has("OnLoaded") || ad.HasPrefix("OnFailedToLoad"));
        reward.Show(0);
        Idle();
        YRewardView third = Robolectric.buildActivity(YRewardView.class, Started(YRewardView.class)).setup().get();
        ImageView thirdMarker = Prepare(third, Find(third.getWindow().getDecorView(), VideoView.class).get(0), 500);
        WaitFor(() -> Math.abs(thirdMarker.getX() - width / 2) < 1);
        ((ImageView) Get(third, "m_close")).performClick();
    }

    @Test
    public void BrokenBlocks()
    {
        // A block that does not parse fails the load, and a show of it closes at once.
        m_prineRa.AddBlockInfo(1, "{\"Y\":\"1\"}");
        Calls ad = new Calls();
        ExampleInterstitial_PRINERA interstitial = new ExampleInterstitial_PRINERA(ad);
        // The failure is reported at once, so no wait comes before the assertion.
        interstitial.Load("", 0);
        assertTrue(ad.ml_calls.toString(), ad.HasPrefix("OnFailedToLoad"));
        ad.ml_calls.clear();
        interstitial.Show(0);
        // The show reports close and destroy right away and starts no activity.
        assertEquals(Arrays.asList("OnClosed", "OnDestroy"), ad.ml_calls);
        assertNull(shadowOf(m_activity).getNextStartedActivity());

        // A video missing on the server fails the rewarded load; the next block still loads.
        m_prineRa.AddBlockInfo(2, Block("1", "icon.png", "inter_320x480.png", "gone_320x240.mp4"));
        m_prineRa.AddBlockInfo(2, Block("2", "icon.png", "inter_320x480.png", "video_320x240.mp4"));
        Calls rewardAd = new Calls();
        ExampleReward_PRINERA reward = new ExampleReward_PRINERA(rewardAd);
        reward.Load("", 0);
        // Two calls mark the end of the first load, and its second call is the failure.
        WaitFor(() -> rewardAd.ml_calls.size() == 2);
        assertTrue(rewardAd.ml_calls.get(1).startsWith("OnFailedToLoad"));
        reward.Load("", 0);
        // The second load takes block 2, so its calls are the third and fourth.
        WaitFor(() -> rewardAd.ml_calls.size() == 4);
        assertEquals("OnLoaded", rewardAd.ml_calls.get(3));
    }

    /** The video is prepared with a one second duration and has played to the given position. */
    private static ImageView Prepare(YRewardView view, VideoView video, int position) throws Exception
    {
        // The duration is set before onPrepared fires, so preparation sees 1000 ms.
        shadowOf(video).setDuration(1000);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        video.seekTo(position);
        // m_progressValue is the progress marker that the callers check against the progress
        // width.
        return Get(view, "m_progressValue");
    }

    /** The Intent of the full-screen view the game's activity started. */
    private Intent Started(Class<? extends Activity> view)
    {
        // Pops the newest started intent, and the component check fails early if a different
        // screen was started.
        Intent intent = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(view.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T> T Get(Object o, String name) throws Exception
    {
        // Fields declared in a superclass are found by climbing the hierarchy from the runtime
        // class, and the nearest declaration wins.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
        {
            try
            {
                Field f = c.getDeclaredField(name);
                // Lets non-public fields be read.
                f.setAccessible(true);
                // The cast is unchecked, so a wrong type fails with a ClassCastException where the
                // caller assigns the result.
                return (T) f.get(o);
            }
            catch (NoSuchFieldException e) { }
        }
    }
}
