package com.prinera.yovoplugin;

public interface IOnClient
{

    void OnSetVideoVolume(int i);

    void OnGetClientID(int i, String s, String s1, String s2);

    void OnGetInstallRefferer(String s);

    void OnCrashReport(String s, String s1);

    void OnRateApp(int i);

    void OnAppTryQuit(int i);

    void OnAddNetworkInit(int i, boolean b, String s);

    void OnChangeOrientation(int i);
}
