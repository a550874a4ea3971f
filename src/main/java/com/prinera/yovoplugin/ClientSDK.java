/*
 * Exposes the plugin's entry points to a host client: the constructor builds the shared DevInfo
 * once, and each instance method forwards to DevInfo, AddNetwork, Shareds, ClientID or
 * RequestPermissionView. Results go back through the IOnClient callbacks held by DevInfo, not as
 * return values, except for the banner height getters. Every forwarding method reads
 * DevInfo._get(), so a ClientSDK must be constructed first.
 */
package com.prinera.yovoplugin;

import android.app.Activity;
import android.util.Log;

import com.prinera.yovoplugin.core.AddNetwork;
import com.prinera.yovoplugin.core.ClientID;
import com.prinera.yovoplugin.core.DevInfo;
import com.prinera.yovoplugin.extra.RequestPermissionView;
import com.prinera.yovoplugin.extra.Shareds;

public class ClientSDK {
    public static void PrintLog(String tag, String fun) { PrintLog(tag, fun, "", false); }
    public static void PrintLog(String tag, String fun, String txt) { PrintLog(tag, fun, txt, false); }
    /**
     * Logs at error level as "tag: fun: txt", under the tag "A_SDK: ???" when warn is set and
     * "A_SDK: !!!" otherwise.
     */
    public static void PrintLog(String tag, String fun, String txt, boolean warn) {
        String msg = tag + ": " + fun + ": " + txt;
        Log.e("A_SDK: " + (warn ? "???" : "!!!"), msg);
    }

    public static void CrashError(String className, String funName, String error, String loadErr) {
        PrintCrash(className, funName, "???", error, loadErr);
    }
    public static void CrashWarn(String className, String funName, String error, String loadErr) {
        PrintCrash(className, funName, "!!!", error, loadErr);
    }
    /**
     * Joins error and loadErr with ": " only when error is non-empty, so ("10032", "m_activity ==
     * null") sends "10032: m_activity == null" while ("", "x") sends just "x". Any exception, for
     * example when DevInfo is not yet built, is swallowed, so reporting a crash never throws.
     */
    private static void PrintCrash(String className, String funName, String marker, String error, String loadErr) {
        String tag = "AU_SDK: " + className + ": " + funName + ": " + marker;
        try {
            DevInfo._get()._iOnClient().OnCrashReport(tag, error + ("".equals(error) ? "" : ": ") + loadErr);
        } catch (Exception e) { }
    }




    public ClientSDK(Activity activity, IOnClient client, boolean isTesting, int ratingType) {
        // Only the first construction stores its activity, client and flags; later ClientSDK
        // instances reuse that DevInfo unchanged.
        if (DevInfo._get() == null) {
            new DevInfo(activity, client, isTesting, ratingType);
        }

    }

    public void ChangeOrientation(int _screenOrientation) {
        DevInfo._get().ChangeOrientation(_screenOrientation);
    }

    public void GetClientID() {
        ClientID clientID = new ClientID();
        clientID.GetClientID(DevInfo._get()._activity());
    }

    public void GetInstallRefferer(int storeID) {
        DevInfo._get().GetInstallRefferer(storeID);
    }

    public void SetContentRating(int ratingType) {
        DevInfo._get().SetContentRating(ratingType);
    }

    public void AddNetworkInit(int netID, String _appId) {
        // Ids 3 to 8 match the ids each Add method passes to OnAddNetworkInit; any other id is
        // ignored and no callback is made.
        switch (netID) {
            case 3: AddNetwork._get().AddAdmob(_appId);         break;
            case 4: AddNetwork._get().AddFacebook(_appId);      break;
            case 5: AddNetwork._get().AddUnityAds(_appId);      break;
            case 6: AddNetwork._get().AddHuAds(_appId);         break;
            case 7: AddNetwork._get().AddAppLovin(_appId);      break;
            case 8: AddNetwork._get().AddIronSource(_appId);    break;
        }

    }

    public float BannerGetHeight() {
        return DevInfo._get().GetBannerHeight();
    }

    public float BannerGetHeightExtra(int i) {
        return 0;
    }


    public void SharedLink(String header, String link) {
        ClientSDK.PrintLog(getClass().getName(), "SharedLink", link);
        Shareds.SharedLink(header, link);
    }

    public void SharedImage(String droid_path, String ios_app_name, String ios_app_id) {
        ClientSDK.PrintLog(getClass().getName(), "SharedImage", droid_path);
        Shareds.SharedImage(droid_path, ios_app_name, ios_app_id);
    }

    public void CheckPermissionCamera() { RequestPermissionView.Show(); }

    public void AppQuit() {
        // Ends the current process at once, so no further lifecycle callbacks or pending work run.
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);

    }
}
