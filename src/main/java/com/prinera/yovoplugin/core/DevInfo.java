/*
 * Holds the shared host state: the activity, the client callback, the testing flag, the content
 * rating and the banner height in pixels. The public constructor sets the static instance that
 * other classes read through _get. It first creates AddNetwork so that later network calls have an
 * instance to use.
 */
package com.prinera.yovoplugin.core;

import android.app.Activity;

import com.prinera.yovoplugin.ClientSDK;
import com.prinera.yovoplugin.IOnClient;
import com.prinera.yovoplugin.core.tracingInstall.OnInstallGoogle;
import com.prinera.yovoplugin.core.tracingInstall.OnInstallHuawei;
import com.prinera.yovoplugin.exampleNetworks.ExampleBanner_ADMOB;

public class DevInfo {
    private    static DevInfo  mc_this                 = null;
    private           float    _BANNER_HEIGHT         = 50f;

          private Activity      m_activity              = null;
          private IOnClient     mi_onClient             = null;
          private boolean       m_isTesting             = false;
          private int           m_contentRating     = 0;

    private DevInfo() { }
    public DevInfo(Activity _activity, IOnClient iOnClient, boolean _isTesting, int _ratingType) {
        AddNetwork.Init();

        m_activity = _activity;
        mi_onClient = iOnClient;

        m_isTesting = _isTesting;
        m_contentRating =_ratingType;

        mc_this = this;

        GetBannerHeightFrom();
    }

    public static DevInfo _get() {
        return mc_this;
    }

    /**
     * The activity and client getters lock on the instance; the other accessors do not.
     */
    synchronized public Activity _activity() {
        return m_activity;
    }

    synchronized public IOnClient _iOnClient() {
        return mi_onClient;
    }

    public boolean IsTesting() {
        return m_isTesting;
    }
    public int GetContentRating() { return m_contentRating; }


    public void GetInstallRefferer(int storeID) {
        if (m_activity != null) {
            // Store ids 0 and 1 start install tracking; any other id does nothing and reports
            // nothing.
            if (storeID == 0) {
                new OnInstallGoogle(m_activity);
            } else if (storeID == 1) {
                new OnInstallHuawei(m_activity);
            }
        }  else {
            ClientSDK.CrashWarn(getClass().getName(), "GetInstallRefferer", "10032", "m_activity == null");
        }
    }


    /**
     * Converts the ad size height to pixels using the screen density; an ad height of 50 at
     * density 3 gives 150. A density of 0 falls back to 1, which leaves the raw height.
     */
    private void GetBannerHeightFrom() {
        // screenDensity
        float screenDensity = this.m_activity.getResources().getDisplayMetrics().density;
        if (screenDensity == 0) {
            screenDensity = 1;
        }
        _BANNER_HEIGHT = ExampleBanner_ADMOB.getAdSize().getHeight() * screenDensity;
    }

    public void ChangeOrientation(int _screenOrientation) {
        if (m_activity != null) {
            // On the UI thread the height is recomputed before the client is told, so a client
            // that reads BannerGetHeight in its callback gets the new value; without an activity
            // the client is told at once and the old height stays.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GetBannerHeightFrom();
                    mi_onClient.OnChangeOrientation(_screenOrientation);
                }
            });
        } else {
            mi_onClient.OnChangeOrientation(_screenOrientation);
        }
    }
    public void SetContentRating(int ratingType) {
        m_contentRating = ratingType;
    }
    public float GetBannerHeight() {
        return _BANNER_HEIGHT;
    }
}
