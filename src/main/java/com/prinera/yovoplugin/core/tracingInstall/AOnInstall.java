/*
 * Base for install-referrer lookups: the activity constructor starts a daemon thread that runs the
 * subclass's run, and subclasses report their result string through OnDone to the plugin's client
 * callback.
 */
package com.prinera.yovoplugin.core.tracingInstall;

import android.app.Activity;

import com.prinera.yovoplugin.PrineRa;

public abstract class AOnInstall implements Runnable
{

	protected Activity m_activity 					= null;
	private Thread m_thread 						= null;

	protected AOnInstall() {}

	public AOnInstall(Activity activity)
	{
		m_activity = activity;
		m_thread = new Thread(this);
		m_thread.setDaemon(true);
		m_thread.setPriority(6);
		m_thread.start();
	}

	@Override
	public abstract void run();

	public void OnDone(String stringResponse)
	{
		PrineRa._get().mi_onClient.OnGetInstallRefferer(stringResponse);
	}
}
