/*
 * Callbacks the plugin uses to hand results and events back to the hosting client; PrineRa keeps
 * the one it is given and reports crashes and rating failures through it.
 */
package com.prinera.yovoplugin;

public interface IOnClient
{

    void OnSetVideoVolume(int volume);

    void OnGetClientID(int clientType, String clientId, String osVersion, String bundleCode);

    void OnGetInstallRefferer(String referrer);

    void OnCrashReport(String tag, String message);

    void OnRateApp(int rating);

    void OnAppTryQuit(int buttonResponse);

    void OnAddNetworkInit(int netID, boolean isInitialized, String reason);

    void OnChangeOrientation(int screenOrientation);
}
