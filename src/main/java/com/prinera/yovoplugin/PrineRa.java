/*
 * Entry point that the host calls to start and drive the ad plugin. The first construction stores
 * itself, the activity and the client callback in statics, then sets up channels, the four
 * per-unit block queues and network init, and posts display and view setup to the UI thread. Later
 * calls mostly turn integer codes into enums and forward them to those queues, views and channels,
 * so the constructor must have run first. Static logging helpers write to the Android log, and the
 * crash helpers pass reports to the client callback.
 */
package com.prinera.yovoplugin;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.blockInfo.BlockInfoBanner;
import com.prinera.yovoplugin.blockInfo.BlockInfoGameTop;
import com.prinera.yovoplugin.blockInfo.BlockInfoInterstitial;
import com.prinera.yovoplugin.blockInfo.BlockInfoReward;
import com.prinera.yovoplugin.channels.AChannel;
import com.prinera.yovoplugin.channels.AChannelBase;
import com.prinera.yovoplugin.channels.Channels;
import com.prinera.yovoplugin.core.AdNetworkInit;
import com.prinera.yovoplugin.core.ClientID;
import com.prinera.yovoplugin.core.DisplayInfo;
import com.prinera.yovoplugin.core.tracingInstall.OnInstallGoogle;
import com.prinera.yovoplugin.core.tracingInstall.OnInstallHuawei;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitType;
import com.prinera.yovoplugin.enums.EContentRating;
import com.prinera.yovoplugin.extra.AppTryQuitView;
import com.prinera.yovoplugin.extra.RateAppView;
import com.prinera.yovoplugin.extra.RequestPermissionView;
import com.prinera.yovoplugin.extra.Shareds;
import com.prinera.yovoplugin.yovoImplementations.view.YActivity;
import com.prinera.yovoplugin.yovoImplementations.view.YBannerBackgroundView;
import com.prinera.yovoplugin.yovoImplementations.view.YBannerView;
import com.prinera.yovoplugin.yovoImplementations.view.YGameTopView;
import com.prinera.yovoplugin.yovoImplementations.view.YRewardView;

public class PrineRa
{

    /**
     * Receives crash reports and the -1 rating fallback; only the first construction sets it.
     */
    public IOnClient mi_onClient                = null;
    /**
     * Appended as the t parameter of every click URL that BlockInfo builds.
     */
    public String    m_prineRaToken             = "";
    /**
     * Stays _CHILDREN unless the first constructor maps the passed code to another rating.
     */
    public EContentRating me_contentRating      = EContentRating._CHILDREN;
    public boolean   m_isTesting                = false;

    /**
     * Set by the first constructor call and never reset, so _get returns that first instance, or
     * null before any exists.
     */
    private static PrineRa mc_this              = null;
    private static Activity m_activity          = null;
    /**
     * Rebuilt by each ChangeOrientationDevice and null until the constructor's UI-thread runnable
     * has run.
     */
    private static DisplayInfo mc_displayInfo   = null;

    public static void CrashWarn(String className, String methodName, String error, String error_type)
    {
        PrintCrash(className, methodName, error, error_type, "!!!");
    }
    
    public static void CrashError(String className, String methodName, String error, String error_type)
    {
        PrintCrash(className, methodName, error, error_type, "???");
    }

    /**
     * Builds the tag and message for the client: CrashError("BlockInfo", "ParseJson", "401", "x")
     * sends tag "A_SDK: BlockInfo: ParseJson: ???" and message "401: x". It needs a constructed
     * PrineRa, because it reaches the client through _get.
     */
    private static void PrintCrash(String className, String methodName, String error, String error_type, String marker)
    {
        String fullname = "A_SDK: " + className + ": " + methodName + ": " + marker;
        _get().mi_onClient.OnCrashReport(fullname, error + ": " + error_type);
    }

    public static void PrintLog(String className, String methodName)
    {
        PrintLog(className, methodName, "", false);
    }
    
    public static void PrintLog(String className, String methodName, String info)
    {
        PrintLog(className, methodName, info, false);
    }

    /**
     * Always writes at error level; isReal only switches the tag between "A_SDK: ???" and "A_SDK:
     * !!!", and the message joins class, method and info with ": ".
     */
    public static void PrintLog(String className, String methodName, String info, boolean isReal)
    {
        String sdk = "A_SDK: ";
        if (isReal)
            sdk += "???";
        else 
            sdk += "!!!";
        
        String msg = className + ": " + methodName + ": " + info;
        Log.e(sdk, msg);
    }

    public void CheckPermissionCamera()
    {
        RequestPermissionView.Show();
    }

    public static PrineRa _get()
    {
        return mc_this;
    }

    public static synchronized Activity GetA()
    {
        return m_activity;
    }

    public static synchronized DisplayInfo GetDisplayInfo()
    {
        return mc_displayInfo;
    }

    public PrineRa(Activity a, IOnClient onClient, boolean isTesting, String prineRaToken, String onTokenAuth, int contentRating, int videoVolume, final boolean isBackground, final String color, final int gravityBanner, final int gravityGameTop, final int unityOrientation)
    {
        // Only the first instance sets anything up; a later one leaves all statics alone and keeps
        // its own fields at their defaults.
        if (mc_this == null)
        {
            mc_this = this;

            m_activity = a;
            mi_onClient = onClient;
            m_isTesting = isTesting;
            m_prineRaToken = prineRaToken;
            AChannelBase.SetAuthToken(onTokenAuth);
            YRewardView.SetVideoVolume(videoVolume);
            me_contentRating = EContentRating.GetName(contentRating);

            AChannel.CreateFolder(m_activity);
            Channels.Init();

            // Creates the four per-unit queues that AddBlockInfo and ClearBlockInfo later reach
            // through _get.
            BlockInfoBanner.Init();
            BlockInfoInterstitial.Init();
            BlockInfoReward.Init();
            BlockInfoGameTop.Init();

            AdNetworkInit.Init();

            // Orientation, display info and the banner and game-top views are set up on the UI
            // thread, as Android views require, so they are not ready yet when the constructor
            // returns.
            m_activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    ChangeOrientationDevice(unityOrientation);

                    // Color.parseColor accepts strings such as "#RRGGBB" and throws
                    // IllegalArgumentException for one it cannot parse.
                    YBannerBackgroundView.Init(isBackground, Color.parseColor(color), gravityBanner);
                    YBannerView.Init(gravityBanner);

                    YGameTopView.Init(gravityGameTop);
                }
            });

        }
    }

    public void GetClientID()
    {
        ClientID clientID = new ClientID();
        clientID.GetClientID(m_activity);
    }

    /**
     * Passes the developer and log-server settings to Channels unchanged.
     */
    public void SetDevInfo(String dev_id, String dev_name, String secret_key, int on_check_unique_install, int on_check_first_run, int is_draw_log, String draw_server, int draw_server_port, String draw_server_locale)
    {
        Channels.SetDevInfo(dev_id, dev_name, secret_key, on_check_unique_install, on_check_first_run, is_draw_log, draw_server, draw_server_port, draw_server_locale);
    }

    public void OnApplicationPause(boolean pause)
    {
    }

    /**
     * Types 0 and 1 each start a different install tracer on the activity; any other value does
     * nothing.
     */
    public void GetInstallRefferer(int type)
    {
        if (type == 0)
            new OnInstallGoogle(m_activity);
        else if (type == 1)
            new OnInstallHuawei(m_activity);
    }

    /**
     * Replaces the shared display info and gives YActivity its own clone; if cloning throws,
     * YActivity keeps its previous copy.
     */
    public void ChangeOrientationDevice(final int orientation)
    {
        mc_displayInfo = new DisplayInfo(m_activity, orientation);

        try{
            YActivity.mc_displayInfo = (DisplayInfo)mc_displayInfo.clone();
        }
        catch (Exception e){}
    }

    /**
     * Empty strings keep the current domains, because BlockInfo.SetUrlDomins ignores them.
     */
    public void AddUrlDomins(String url_click, String url_smag, String url_video)
    {
        BlockInfo.SetUrlDomins(url_click, url_smag, url_video);
    }

    /**
     * Maps the integer code to a network type and passes the ID to the matching AdNetworkInit
     * registration; a type with no case here is ignored.
     */
    public void AddNetworkInit(int type, String ID)
    {
        switch (EAdNetworkType.GetName(type))
        {
            case _ADMOB:
                AdNetworkInit._get().AddAdmob(ID);
                break;
            case _FACEBOOK:
                AdNetworkInit._get().AddFacebook(ID);
                break;
            case _UNITY_ADS:
                AdNetworkInit._get().AddUnityAds(ID);
                break;
            case _HUADS:
                AdNetworkInit._get().AddHuAds(ID);
                break;
            case _APPLOVIN:
                AdNetworkInit._get().AddAppLovin(ID);
                break;
            case _IRON_SOURCE:
                AdNetworkInit._get().AddIronSource(ID);
                break;
        }
    }

    /**
     * Empties the queued block strings for one ad unit type; types with no case here change
     * nothing.
     */
    public void ClearBlockInfo(int type)
    {
        switch (EAdUnitType.GetName(type))
        {
            case _BANNER:
                BlockInfoBanner._get().ClearBlockInfo();
                break;
            case _INTERSTITIAL:
                BlockInfoInterstitial._get().ClearBlockInfo();
                break;
            case _REWARD:
                BlockInfoReward._get().ClearBlockInfo();
                break;
            case _GAME_TOP:
                BlockInfoGameTop._get().ClearBlockInfo();
                break;
        }
    }

    /**
     * Appends the string, as given and unparsed, to the tail of the queue for that unit type.
     */
    public void AddBlockInfo(int type, String data)
    {
        switch (EAdUnitType.GetName(type))
        {
            case _BANNER:
                BlockInfoBanner._get().AddBlockInfo(data);
                break;
            case _INTERSTITIAL:
                BlockInfoInterstitial._get().AddBlockInfo(data);
                break;
            case _REWARD:
                BlockInfoReward._get().AddBlockInfo(data);
                break;
            case _GAME_TOP:
                BlockInfoGameTop._get().AddBlockInfo(data);
                break;
        }
    }

    public void BackgroundSet(boolean active)
    {
        YBannerBackgroundView._get().BackgroundSet(active);
    }

    public void BackgroundSetColor(String color)
    {
        // The color is parsed here, before the view is touched, so a bad string fails in this
        // call.
        int c_color = Color.parseColor(color);
        YBannerBackgroundView._get().BackgroundSetColor(c_color);
    }

    public void BackgroundSetGravity(int e_gravity)
    {
        YBannerBackgroundView._get().SetGravity(e_gravity);
    }

    /**
     * Uses the display info that ChangeOrientationDevice builds, which first happens on the UI
     * thread after construction.
     */
    public float BannerGetHeight()
    {
        return mc_displayInfo.GetBannerHeightPixel();
    }

    /**
     * Any failure while showing the view is logged, reported as 401 and answered with
     * OnRateApp(-1), so the client still gets a rating result.
     */
    public void RateApp(int index)
    {
        String className = getClass().getName();
        String methodName = "RateApp";
        PrintLog(className, methodName, String.valueOf(index));

        try{
            new RateAppView().Show(index);
        }catch (Exception e){
            PrintLog(className, methodName, "401: " + e.getMessage());
            CrashError(className, methodName, "401", e.getMessage());
            mi_onClient.OnRateApp(-1);
        }
    }

    public void SharedLink(String subject, String ahref)
    {
        String className = getClass().getName();
        String methodName = "SharedLink";
        PrintLog(className, methodName, ahref);

        Shareds.SharedLink(subject, ahref);
    }

    /**
     * Logs only the subject, then hands all three values to Shareds.
     */
    public void SharedImage(String subject, String html_template, String ahref_image)
    {
        String className = getClass().getName();
        String methodName = "SharedImage";
        PrintLog(className, methodName, subject);

        Shareds.SharedImage(subject, html_template, ahref_image);
    }

    public void AppQuitTry(int index)
    {
        new AppTryQuitView().Show(index);
    }

    /**
     * Hands shutdown to Channels alone; block queues and views are left as they are.
     */
    public void AppQuit()
    {
        Channels.AppQuit();
    }
}
