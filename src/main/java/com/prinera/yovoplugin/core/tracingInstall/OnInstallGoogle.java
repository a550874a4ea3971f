/*
 * Looks up campaign parameters for an install on the base class's thread. If the launching
 * activity has an intent with an action, it connects to the Play install referrer service; on
 * success it normalises the referrer string and passes it to OnDone through InstallCommit. Most
 * failures fall back to OnInstallError, which pulls utm fields from the intent's "referrer" extra.
 * If that extra yields none, nothing is delivered and the connection is closed. Without a usable
 * intent, fixed placeholder values are delivered instead.
 */
package com.prinera.yovoplugin.core.tracingInstall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.prinera.yovoplugin.PrineRa;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class OnInstallGoogle extends AOnInstall
{
	// No initializers on the fields run() sets: they would run after super() has started run()'s thread.
	private InstallReferrerClient m_referrerClient;

	private Intent _intent;
	/**
	 * Holds the raw referrer as read from the service, before it is decoded and rewritten.
	 */
	private String[] _utmParamsInstall 				= {""};

	private OnInstallGoogle() {}

	public OnInstallGoogle(Activity activity)
	{
		super(activity);
	}

	@Override
	public void run()
	{
		try
		{
			_intent = m_activity.getIntent();
		}
		catch (Exception e)
		{
			OnInstallError(_intent, 411);
			PrineRa.CrashError(getClass().getName(), "run m_activity.getIntent()", "421", e.getMessage());
		}

		try
		{
			// An intent without an action skips the referrer service entirely and goes to the else
			// branch.
			if (_intent != null && _intent.getAction() != null)
			{
				m_referrerClient = InstallReferrerClient.newBuilder(m_activity.getApplicationContext()).build();
				// The result arrives later through the listener callbacks below, not as a return
				// value.
				m_referrerClient.startConnection(new InstallReferrerStateListener()
				{
					@Override
					public void onInstallReferrerSetupFinished(int responseCode)
					{
						// A read that throws goes to OnInstallError's fallback alone, so the client
						// gets one answer.
						String utmParamsGoogle = "";
						switch (responseCode)
						{
							case InstallReferrerClient.InstallReferrerResponse.OK:
							{
								try
								{
									_utmParamsInstall[0] = m_referrerClient.getInstallReferrer().getInstallReferrer();
									utmParamsGoogle = _utmParamsInstall[0];
									// Если ссылка экранирована (параметры ссылки)
									if(utmParamsGoogle.contains("%3D") || utmParamsGoogle.contains("%26"))
									{
										// Example: "utm_source%3Dx%26utm_medium%3Dy" decodes to
										// "utm_source=x&utm_medium=y".
										utmParamsGoogle = URLDecoder.decode(utmParamsGoogle, "UTF-8");
									}
									// Если нет utm, параметры экранируются заменой "&" на "$"
									if(!utmParamsGoogle.contains("utm_"))
									{
										// Example: "a=1&b=2" becomes "a=1$b=2".
										utmParamsGoogle = utmParamsGoogle.replace("&", "$");
									}
									// Органическая установка из Google Play
									if(utmParamsGoogle.contains("utm_source=google-play&utm_medium=organic"))
									{
										// Only this exact source and medium pair is matched; any
										// other string passes through as decoded.
										utmParamsGoogle = "utm_source=Empty&utm_medium=organic";
									}
								} catch (RemoteException remoteException) {
									PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "401", remoteException.getMessage());
									OnInstallError(_intent, 401);
									break;
								} catch (UnsupportedEncodingException | IllegalArgumentException e) {
									PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "402", e.getMessage());
									OnInstallError(_intent, 402);
									break;
								}
								InstallCommit(utmParamsGoogle);
								break;
							}
							case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
							{
								// API not available on the current Play Store app.
								OnInstallError(_intent, 403);
								PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "403", "FEATURE_NOT_SUPPORTED");
								break;
							}
							case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
							{
								// Connection couldn't be established.
								OnInstallError(_intent, 404);
								PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "404", "SERVICE_UNAVAILABLE");
								break;
							}
							// Unlike the two cases above, this case and the disconnect case only
							// log: no fallback runs and nothing is delivered to the client.
							case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
							{
								PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "405", "DEVELOPER_ERROR");
								break;
							}
							case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED://-1
							{
								PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "406", "SERVICE_DISCONNECTED");
								break;
							}
						}
					}

					@Override
					public void onInstallReferrerServiceDisconnected()
					{
						PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "407", "onInstallReferrerServiceDisconnected");
					}
				});
			}
			else
			{
				// Delivered directly from the base-class thread, with no referrer lookup.
				OnDone("utm_source=999&utm_medium=888");

				PrineRa.CrashError(getClass().getName(), "run m_activity.getIntent()", "422", "_intent == null && _intent.getAction() == null");
			}
		}
		catch (Exception e)
		{
			// Reached when building or connecting the client throws; the intent's extras may still
			// supply a result.
			OnInstallError(_intent, 408);
			PrineRa.CrashError(getClass().getName(), "onInstallReferrerSetupFinished", "408", e.getMessage());
		}
	}

	/**
	 * Delivers the result first and then closes the referrer connection; a failure while closing
	 * is only logged, because the client already has its answer.
	 */
	private void InstallCommit(String my_utmParamsInstall)
	{
		OnDone(my_utmParamsInstall);
		try
		{
			m_referrerClient.endConnection();
		}
		catch (Exception e)
		{
			PrineRa.CrashError(getClass().getName(), "InstallCommit", "409", e.getMessage());
		}
	}

	/**
	 * If the intent yields no utm parameters, the client receives nothing, the error code is
	 * logged and the connection is closed.
	 */
	private void OnInstallError(Intent intent, int code)
	{
		String utmParams = GetUTMParams(intent);
		if(utmParams.isEmpty())
		{
			PrineRa.CrashError(getClass().getName(), "OnInstallError", "410", String.valueOf(code));
			// The client is null when the error came before it was built, for example from the
			// outer catch in run.
			if (m_referrerClient != null)
				m_referrerClient.endConnection();
		}else
		{
			InstallCommit(utmParams);
		}
	}

	/**
	 * Keeps only the five utm keys from the intent's URL-decoded "referrer" extra, in their
	 * original order, and drops every other pair. Example: "utm_source=a&x=1&utm_medium=b" yields
	 * "utm_source=a&utm_medium=b". The result is empty when there are no extras, no referrer,
	 * decoding fails or no utm key matches.
	 */
	private String GetUTMParams(Intent _intent)
	{
		String utmParams = "";

		Bundle extras = _intent.getExtras();
		if (extras == null)
		{
			return "";
		}
		String referrer = extras.getString("referrer");
		if (referrer == null)
		{
			return "";
		}
		try
		{
			referrer = URLDecoder.decode(referrer, "UTF-8");
		}
		catch (UnsupportedEncodingException | IllegalArgumentException e)
		{
			PrineRa.CrashError(getClass().getName(), "OnInstallError", "410", e.getMessage());
			referrer = "";
		}

		String[] params = referrer.split("&");
		if (params.length > 0)
		{
			utmParams = "";
			for(String par : params)
			{
				String[] keyValue  = par.split("=");
				// A pair is kept only if it splits into exactly two parts on "=", so "utm_source="
				// and "a=b=c" are both dropped.
				if(keyValue.length == 2)
				{
					if (keyValue[0] != null)
					{
						switch (keyValue[0])
						{
							case "utm_source":
								utmParams += "utm_source="+keyValue[1]+"&";
								break;
							case "utm_campaign":
								utmParams += "utm_campaign="+keyValue[1]+"&";
								break;
							case "utm_content":
								utmParams += "utm_content="+keyValue[1]+"&";
								break;
							case "utm_medium":
								utmParams += "utm_medium="+keyValue[1]+"&";
								break;
							case "utm_term":
								utmParams += "utm_term="+keyValue[1]+"&";
								break;
						}
					}
				}
			}
		}
		if (utmParams.length() > 0)
		{
			// Strips the single trailing "&" left by the append loop.
			if (utmParams.substring(utmParams.length() - 1).equals("&"))
			{
				utmParams = utmParams.substring(0, utmParams.length() - 1);
			}
		}

		return utmParams;
	}
}
