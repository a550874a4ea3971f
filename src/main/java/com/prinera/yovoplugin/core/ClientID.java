/*
 * Fetches the app set ID asynchronously and, on success, reads the OS API level and the app's
 * version code. It stores those two values in Channels, then passes all four values to PrineRa's
 * client listener on the UI thread. If the version lookup fails, the error is logged and reported,
 * and an empty bundle code is passed on.
 */
package com.prinera.yovoplugin.core;

import android.app.Activity;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.channels.Channels;

public class ClientID {

    public void GetClientID(Activity _activity){
        AppSet.getClient(_activity.getApplicationContext()).getAppSetIdInfo().addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(final AppSetIdInfo info) {
                final String _OPERATING_SYSTEM_VERSION = String.valueOf(android.os.Build.VERSION.SDK_INT);
                String __BUNDLE_CODE = "";
                try {
                    // versionCode is used below API 28 and getLongVersionCode from API 28 on,
                    // where the long value is available.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P){
                        __BUNDLE_CODE = String.valueOf(_activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0).versionCode);
                    }
                    else {
                        __BUNDLE_CODE = String.valueOf(_activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0).getLongVersionCode());
                    }
                }
                catch (Exception e) {
                    PrineRa.PrintLog(getClass().getName(), "onSuccess", "401: " + e.getMessage());
                    PrineRa.CrashError(this.getClass().getName(), "onSuccess", "401" , e.getMessage());
                }

                final int _clientType 	= info.getScope();
                final String _clientId = info.getId();
                // A final copy is needed because the variable is reassigned in the try, and the
                // inner Runnable can only capture effectively final locals.
                final String __BUNDLE_CODE1 = __BUNDLE_CODE;

                Channels.SetDevInfo(_OPERATING_SYSTEM_VERSION, __BUNDLE_CODE);

                _activity.runOnUiThread(new Runnable() {
                    public void run() {
                        PrineRa._get().mi_onClient.OnGetClientID(_clientType, _clientId, _OPERATING_SYSTEM_VERSION, __BUNDLE_CODE1);
                    }
                });
            }
        });
    }

}
