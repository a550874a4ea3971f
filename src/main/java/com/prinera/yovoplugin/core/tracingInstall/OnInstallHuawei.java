/*
 * Fetches the install referrer from the Huawei referrer service on the base-class thread and
 * reports back through OnDone. On a successful setup it polls until the client is ready, reads the
 * referrer and delivers it unchanged. Failures, including unknown response codes and a service
 * disconnect, are delivered as descriptive text instead of parameters. Each setup callback closes
 * the connection when it finishes.
 */
package com.prinera.yovoplugin.core.tracingInstall;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;

import java.io.IOException;

public class OnInstallHuawei extends AOnInstall
{
	// No initializer: it would run after super() has started run()'s thread, which sets it.
	private InstallReferrerClient m_referrerClient;
	private ReferrerDetails m_referrerDetails 			= null;

	private OnInstallHuawei() {}
	public OnInstallHuawei(Activity activity)
	{
		super(activity);
	}

	@Override
	public void run()
	{
		// The builder takes the activity directly; the result comes later through the listener
		// below.
		m_referrerClient = InstallReferrerClient.newBuilder(m_activity).build();
		m_referrerClient.startConnection(new InstallReferrerStateListener()
		{

			@Override
			public void onInstallReferrerSetupFinished(int responseCode)
			{
				switch (responseCode)
				{
					case InstallReferrerClient.InstallReferrerResponse.OK:
					{
						// Wait up to 8 seconds for the client to become ready
						int iCount = 80;
						// The read below is attempted even if the loop runs out before the client
						// becomes ready.
						while ((!m_referrerClient.isReady()) && iCount > 0)
						{
							iCount--;
							try
							{
								Thread.currentThread().sleep(100);
							} catch (InterruptedException e) {
								// An interrupt only prints a stack trace, and polling continues.
								e.printStackTrace();
							}
						}
						try
						{
							Log.e("HUA_getGrsCountryCode","1");
							m_referrerDetails = m_referrerClient.getInstallReferrer();
							Log.e("HUA_getGrsCountryCode","2");
							Log.e("HUA_toString", m_referrerDetails.toString());
							Log.e("HUA_getGrsCountryCode","3");
							Log.e("HUA_getInstallReferrer", m_referrerDetails.getInstallReferrer());
							Log.e("HUA_getGrsCountryCode","4");

							// The raw referrer is passed on as read, unlike the Google path, which
							// decodes and rewrites it.
							OnDone(m_referrerDetails.getInstallReferrer());
							Log.e("HUA_getGrsCountryCode","7");
						}
						catch (RemoteException e)
						{
							Log.e("HUA_InstallRef", "getInstallReferrer RemoteException: "+e.getMessage());
							// Errors go through OnDone as text prefixed "HUA_InstallRef:", so the
							// client receives a message string here instead of referrer
							// parameters.
							OnDone("HUA_InstallRef: RemoteException: "+e.getMessage());
						}
						catch (IOException e)
						{
							Log.e("HUA_InstallRef", "getInstallReferrer IOException: "+e.getMessage());
							OnDone("HUA_InstallRef: IOException: "+e.getMessage());
						}
					}
					break;
					case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
					{
						// API not available.
						Log.e("HUA_InstallRef", "FEATURE_NOT_SUPPORTED");
						OnDone("HUA_InstallRef: FEATURE_NOT_SUPPORTED: ");
					}
					break;
					case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
					{
						// Connection couldn't be established.
						Log.e("HUA_InstallRef", "SERVICE_UNAVAILABLE");
						OnDone("HUA_InstallRef: SERVICE_UNAVAILABLE: ");
					}
					break;
					default:
					{
						Log.e("HUA_InstallRef", "responseCode: " + responseCode);
						OnDone("HUA_InstallRef: responseCode: " + String.valueOf(responseCode));
					}
					break;
				}
				// This runs after every branch, including the error branches, so each setup
				// callback ends by closing the connection.
				m_referrerClient.endConnection();
			}

			@Override
			public void onInstallReferrerServiceDisconnected()
			{
				Log.e("HUA_InstallRef", "onInstallReferrerServiceDisconnected");
				// Unlike the Google version, a disconnect is passed to the client as a result
				// string.
				OnDone("onInstallReferrerServiceDisconnected");
			}
		});
	}
}
