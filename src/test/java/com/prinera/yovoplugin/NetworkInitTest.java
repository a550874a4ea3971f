package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.prinera.yovoplugin.core.AdNetworkInit;

import org.junit.Test;

/** PrineRa.AddNetworkInit: AdMob's consent flow and the other networks' start. */
public class NetworkInitTest extends GameTest
{
    private int Consent()
    {
        return UserMessagingPlatform.getConsentInformation(m_activity).getConsentStatus();
    }

    /** The status the consent SDK keeps for the app, as an earlier run of the game left it. */
    private void SetConsent(int status)
    {
        m_activity.getSharedPreferences("ump_consent", Context.MODE_PRIVATE).edit().putInt("status", status).commit();
    }

    @Test
    public void AdmobRunsTheConsentFlow()
    {
        // Id 3 is AdMob: the consent update answers (not required) and the ads go non-personalised "0".
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, Consent());
        m_prineRa.AddNetworkInit(3, "admob-app");
        Idle();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, Consent());
        assertEquals("0", AdNetworkInit._get().GetPersonalized());

        // REQUIRED asks again: "1" until the answer comes, then "0".
        SetConsent(ConsentInformation.ConsentStatus.REQUIRED);
        m_prineRa.AddNetworkInit(3, "admob-app");
        assertEquals("1", AdNetworkInit._get().GetPersonalized());
        Idle();
        assertEquals("0", AdNetworkInit._get().GetPersonalized());

        // OBTAINED is not asked again, so the user's answer stays.
        SetConsent(ConsentInformation.ConsentStatus.OBTAINED);
        m_prineRa.AddNetworkInit(3, "admob-app");
        Idle();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, Consent());
        assertFalse(m_client.HasPrefix("OnCrashReport"));
    }

    @Test
    public void OtherNetworksStartWithoutTheConsentFlow()
    {
        // Facebook 4, Unity 5, Huawei 6, AppLovin 7, ironSource 8, and ids no network starts (0..2, 9):
        // their SDK starts show nothing to the game, but none may fail or run AdMob's consent flow.
        for (int id = 0; id <= 9; id++)
            if (id != 3)
                m_prineRa.AddNetworkInit(id, "app-" + id);
        Idle();
        assertEquals(ConsentInformation.ConsentStatus.UNKNOWN, Consent());
        assertFalse(m_client.HasPrefix("OnCrashReport"));
    }
}
