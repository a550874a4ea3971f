package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.prinera.yovoplugin.core.DevInfo;
import com.prinera.yovoplugin.exampleNetworks.ExampleInterstitial_ADMOB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * ClientSDK, constructed after PrineRa as the game does: orientation and banner heights, network starts,
 * the install referrer, the client id, sharing and AppQuit.
 */
public class ClientSDKTest extends GameTest
{
    private ClientSDK m_sdk;

    @Before
    public void StartClient()
    {
        m_sdk = new ClientSDK(m_activity, m_client, true, 0);
    }

    @After
    public void ResetReferrers()
    {
        com.android.installreferrer.api.InstallReferrerClient.m_testReferrer = null;
        com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.m_testReferrer = null;
    }

    @Test
    public void DevInfoOrientationAndHeights()
    {
        assertTrue(DevInfo._get() != null);
        // 320 dp wide at density 1: the 50 dp AdMob height.
        assertEquals(50f, m_sdk.BannerGetHeight(), 0.01f);
        assertEquals(0f, m_sdk.BannerGetHeightExtra(1), 0.01f);
        // Turned to 640x360 dp at density 2: 15% of 360 dp caps it at 54 dp, 108 px.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-xhdpi");
        m_sdk.ChangeOrientation(3);
        Idle();
        assertTrue(m_client.Has("OnChangeOrientation 3"));
        assertEquals(108f, m_sdk.BannerGetHeight(), 0.01f);
    }

    @Test
    public void AddNetworkInitReportsEachNetwork()
    {
        // A child rating starts AdMob at once; the others report as they are set up; 9 is no network.
        for (int id = 3; id <= 9; id++)
            m_sdk.AddNetworkInit(id, "app" + id);
        assertEquals(Arrays.asList("OnAddNetworkInit 3 true ", "OnAddNetworkInit 4 true ",
                "OnAddNetworkInit 5 false sam set status::: disabled", "OnAddNetworkInit 6 true ",
                "OnAddNetworkInit 7 true ", "OnAddNetworkInit 8 true "), m_client.ml_calls);
        // An AdMob unit loads after this start too.
        Calls admob = new Calls();
        new ExampleInterstitial_ADMOB(admob).Load("unit", 0);
        Idle();
        assertEquals(Arrays.asList("OnLoaded"), admob.ml_calls);
        // At rating 2 AdMob waits for the consent answer.
        m_client.ml_calls.clear();
        m_sdk.SetContentRating(2);
        m_sdk.AddNetworkInit(3, "app3");
        assertTrue(m_client.ml_calls.isEmpty());
        Idle();
        assertEquals(Arrays.asList("OnAddNetworkInit 3 true "), m_client.ml_calls);
    }

    @Test
    public void AdmobStartsOnceForAReturningUser()
    {
        // Consent kept from an earlier run allows ads at once; the update's answer then starts nothing more.
        m_activity.getSharedPreferences("ump_consent", android.content.Context.MODE_PRIVATE).edit()
                .putInt("status", com.google.android.ump.ConsentInformation.ConsentStatus.OBTAINED).commit();
        m_sdk.SetContentRating(2);
        m_sdk.AddNetworkInit(3, "app3");
        Idle();
        assertEquals(Arrays.asList("OnAddNetworkInit 3 true "), m_client.ml_calls);
    }

    @Test
    public void InstallReferrerThroughDevInfo()
    {
        com.android.installreferrer.api.InstallReferrerClient.m_testReferrer = "utm_source=g";
        m_sdk.GetInstallRefferer(0);
        WaitFor(() -> m_client.Has("OnGetInstallRefferer utm_source=g"));
        com.huawei.hms.ads.installreferrer.api.InstallReferrerClient.m_testReferrer = "hw=1";
        m_sdk.GetInstallRefferer(1);
        WaitFor(() -> m_client.Has("OnGetInstallRefferer hw=1"));
    }

    @Test
    public void ClientIdShareAndQuit() throws Exception
    {
        m_sdk.GetClientID();
        WaitFor(() -> m_client.HasPrefix("OnGetClientID 1 "));

        m_sdk.SharedLink("Header", "http://x/l");
        Intent send = PluginTest.Shared(m_activity);
        assertEquals("Header", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://x/l", send.getStringExtra(Intent.EXTRA_TEXT));
        // The image file that the game wrote goes with the share, readable through the granted stream.
        File shot = new File(m_activity.getFilesDir(), "shot.png");
        Files.write(shot.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
        m_sdk.SharedImage(shot.getPath(), "Game", "id42");
        send = PluginTest.Shared(m_activity);
        assertTrue(send.getType().startsWith("image/"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Game\nid42"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("image/png", m_activity.getContentResolver().getType(stream));
        try (InputStream in = m_activity.getContentResolver().openInputStream(stream))
        {
            assertEquals(Arrays.toString(Files.readAllBytes(shot.toPath())), Arrays.toString(in.readAllBytes()));
        }

        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        m_sdk.AppQuit();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
