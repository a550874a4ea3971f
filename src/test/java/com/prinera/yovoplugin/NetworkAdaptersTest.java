package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.huawei.hms.ads.banner.BannerView;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_ADMOB;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_APPLOVIN;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_FACEBOOK;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_HUADS;
import com.prinera.yovoplugin.exampleNetworks.ExampleInterstitial;
import com.prinera.yovoplugin.exampleNetworks.ExampleInterstitial_ADMOB;
import com.prinera.yovoplugin.exampleNetworks.ExampleInterstitial_APPLOVIN;
import com.prinera.yovoplugin.exampleNetworks.ExampleInterstitial_FACEBOOK;
import com.prinera.yovoplugin.exampleNetworks.ExampleInterstitial_HUADS;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward_ADMOB;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward_APPLOVIN;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward_FACEBOOK;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward_HUADS;
import com.prinera.yovoplugin.exampleNetworks.ExampleReward_UNITY_ADS;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The networks' banner, interstitial and rewarded adapters, created as the game creates them, on the stand-ins. */
public class NetworkAdaptersTest extends GameTest
{
    @Before
    public void InitNetworks()
    {
        // AdMob, Facebook, Unity Ads, Huawei, AppLovin, as the game starts them before its ad units.
        for (int id = 3; id <= 7; id++)
            m_prineRa.AddNetworkInit(id, "app" + id);
        Idle();
    }

    private static String Failed(int code)
    {
        return "OnFailedToLoad " + code + " " + EAdUnitLoadFailed.GetString(code);
    }

    @Test
    public void Banners() throws Exception
    {
        Calls admob = new Calls(), facebook = new Calls(), huawei = new Calls(), applovin = new Calls();
        Banner(new ExampleBanner_ADMOB(admob, EGravity._BOTTON.ordinal()), admob, com.google.android.gms.ads.AdView.class);
        Banner(new ExampleBanner_FACEBOOK(facebook, "placement", EGravity._BOTTON.ordinal()), facebook, com.facebook.ads.AdView.class);
        Banner(new ExampleBanner_HUADS(huawei, EGravity._BOTTON.ordinal()), huawei, BannerView.class);
        // The constructor's Create builds the view that Load fills; the id reaches no SDK call (default zone).
        Banner(new ExampleBanner_APPLOVIN(applovin, EGravity._BOTTON.ordinal()), applovin, AppLovinAdView.class);

        // AdMob's own code goes to the listener unconverted, with its reason.
        Calls empty = new Calls();
        new ExampleBanner_ADMOB(empty, EGravity._BOTTON.ordinal()).Load("", 0);
        Idle();
        assertEquals(List.of(Failed(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._INVALID_REQUEST))), empty.ml_calls);

        // The game's thread loads two AdMob slots before the UI thread runs: each slot gets its own view.
        int views = Find(m_activity.getWindow().getDecorView(), com.google.android.gms.ads.AdView.class).size();
        Calls slots = new Calls();
        ExampleBanner_ADMOB twoSlots = new ExampleBanner_ADMOB(slots, EGravity._BOTTON.ordinal());
        Thread game = new Thread(() -> { twoSlots.Load("unit", 0); twoSlots.Load("unit", 1); });
        game.start();
        game.join();
        Idle();
        assertEquals(List.of("OnLoaded", "OnLoaded"), slots.ml_calls);
        assertEquals(views + 2, Find(m_activity.getWindow().getDecorView(), com.google.android.gms.ads.AdView.class).size());
    }

    /** Load, Show, a tap, SetGravity and Hide on one banner, seen on its stand-in view in the activity. */
    private void Banner(ExampleBanner banner, Calls calls, Class<? extends View> viewClass)
    {
        banner.Load("unit", 0);
        Idle();
        assertEquals(List.of("OnLoaded"), calls.ml_calls);
        List<? extends View> views = Find(m_activity.getWindow().getDecorView(), viewClass);
        assertEquals(1, views.size());
        View view = views.get(0);
        assertFalse(view.isShown());
        // The view the adapter placed in the activity's content (Facebook's container, the others' banner),
        // at the bottom that the constructor was given.
        View placed = view;
        while (((View) placed.getParent()).getId() != android.R.id.content)
            placed = (View) placed.getParent();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) placed.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

        banner.Show(0);
        Idle();
        assertTrue(view.isShown());
        view.performClick();
        Idle();
        assertEquals(List.of("OnLoaded", "OnShowing", "OnClicked"), calls.ml_calls);

        banner.SetGravity(EGravity._TOP_LEFT.ordinal());
        Idle();
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) placed.getLayoutParams()).gravity);
        // Laid out anew at the top.
        assertEquals(0, placed.getTop());
        banner.SetGravity(9);
        Idle();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) placed.getLayoutParams()).gravity);

        banner.Hide();
        Idle();
        assertFalse(view.isShown());

        // Loading again keeps one banner view in the activity.
        banner.Load("unit", 0);
        Idle();
        assertEquals(1, Find(m_activity.getWindow().getDecorView(), viewClass).size());
    }

    @Test
    public void Interstitials()
    {
        Calls admob = new Calls(), huawei = new Calls(), facebook = new Calls(), applovin = new Calls();
        Interstitial(new ExampleInterstitial_ADMOB(admob), admob, "unit");
        Interstitial(new ExampleInterstitial_HUADS(huawei), huawei, "unit");

        // Facebook and AppLovin load with the id given to Load: an empty one fails, a given one fills.
        ExampleInterstitial facebookAd = new ExampleInterstitial_FACEBOOK(facebook);
        facebookAd.Load("", 0);
        Idle();
        // The Audience Network's No Fill (1001) reaches the listener converted, with the converted code's reason.
        assertEquals(List.of(Failed(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._NO_FILL))), facebook.ml_calls);
        facebook.ml_calls.clear();
        Interstitial(facebookAd, facebook, "placement");

        ExampleInterstitial applovinAd = new ExampleInterstitial_APPLOVIN(applovin);
        applovinAd.Load("", 0);
        Idle();
        assertEquals(List.of(Failed(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._NO_AD_OBJECT))), applovin.ml_calls);
        applovin.ml_calls.clear();
        Interstitial(applovinAd, applovin, "zone");
    }

    private static void Interstitial(ExampleInterstitial interstitial, Calls calls, String id)
    {
        interstitial.Load(id, 0);
        Idle();
        assertEquals(List.of("OnLoaded"), calls.ml_calls);
        interstitial.Show(0);
        Idle();
        assertEquals(List.of("OnLoaded", "OnShowing", "OnClosed", "OnDestroy"), calls.ml_calls);
    }

    @Test
    public void Rewarded()
    {
        Calls admob = new Calls(), applovin = new Calls(), facebook = new Calls(), huawei = new Calls(), unity = new Calls();
        Reward(new ExampleReward_ADMOB(admob), admob);
        Reward(new ExampleReward_APPLOVIN(applovin, "zone"), applovin);
        Reward(new ExampleReward_FACEBOOK(facebook, "placement"), facebook);
        Reward(new ExampleReward_HUADS(huawei, "unit"), huawei);

        // Unity Ads loads by itself (Load does nothing, no OnLoaded); an empty id shows the default placement.
        ExampleReward unityAd = new ExampleReward_UNITY_ADS(unity, "");
        unityAd.Load("", 0);
        unityAd.Show(0);
        Idle();
        assertEquals(List.of("OnShowing", "OnRewarded", "OnClosed", "OnDestroy"), unity.ml_calls);

        // Huawei's own code goes to the listener unconverted, with its reason.
        Calls empty = new Calls();
        // Two loads before the first answer: both failures reach the listener.
        ExampleReward emptyAd = new ExampleReward_HUADS(empty, "");
        emptyAd.Load("", 0);
        emptyAd.Load("", 0);
        Idle();
        assertEquals(List.of(Failed(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._INVALID_REQUEST)),
                Failed(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._INVALID_REQUEST))), empty.ml_calls);
    }

    private static void Reward(ExampleReward reward, Calls calls)
    {
        reward.Load("unit", 0);
        Idle();
        assertEquals(List.of("OnLoaded"), calls.ml_calls);
        reward.Show(0);
        Idle();
        assertEquals(List.of("OnLoaded", "OnShowing", "OnRewarded", "OnClosed", "OnDestroy"), calls.ml_calls);
    }
}
