/*
 * Runs one shared countdown for the interstitial or reward view. A setter posts a start message to
 * a main-looper handler, which stores the seconds and raises a flag on the shared instance. The
 * worker thread then sleeps one second per tick, lowers the active count and posts each new value
 * to the matching view's handler until the count drops below 1. While the interstitial flag is
 * set, the reward countdown does not advance. Init must run before either setter, because the
 * handler writes through the static instance; Quit stops the loop and clears that instance.
 */
package com.prinera.yovoplugin.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.yovoImplementations.view.YInterstitialView;
import com.prinera.yovoplugin.yovoImplementations.view.YRewardView;

public class TimerThread implements Runnable
{
	/* ------ CODE -------------- */
	public  static final int _CODE_START_TIMER_INTERSTITIAL	= 21;
	public  static final int _CODE_START_TIMER_REWARD			= 31;

	/*------ THREAD -------------- */
	public static Handler m_handler = new Handler(Looper.getMainLooper())
	{
		@Override public void handleMessage(@NonNull Message msg)
		{
			switch (msg.what)
			{
				case _CODE_START_TIMER_INTERSTITIAL:
				{
					// arg1 carries the seconds from the setter; the count is written before the
					// volatile flag, so the worker sees the new count once it sees the flag.
					mc_this.m_interstitialTimer = msg.arg1;
					mc_this.m_isInterstitialTimer = true;
				}
				break;
				case _CODE_START_TIMER_REWARD:
				{
					mc_this.m_rewardTimer = msg.arg1;
					mc_this.m_isRewardTimer = true;
				}
				break;

			}
		}
	};

	/**
	 * The only instance, created by Init and set back to null by Quit; the handler above writes
	 * through it.
	 */
	private static TimerThread mc_this = null;

	private Thread m_thread = null;
	/**
	 * Tick length in milliseconds, passed to Thread.sleep.
	 */
	private long m_secWait = 1000;

	private volatile boolean m_isInterstitialTimer = false;
	private int  m_interstitialTimer = 0;

	private volatile boolean m_isRewardTimer = false;
	private int  m_rewardTimer = 0;

	private volatile boolean m_isRun = true;

	private TimerThread()
	{
		m_thread = new Thread(this);
		// As a daemon, this thread does not keep the process alive on its own.
		m_thread.setDaemon(true);
		m_thread.start();
	}
	public static TimerThread Init()
	{
		if(mc_this == null)
		{
			mc_this = new TimerThread();
		}

		return mc_this;
	}

	@Override
	public void run()
	{
		while (m_isRun)
		{
			try
			{
				//-------------------------------------------------------------   INTERSTITIAL
				if(m_isInterstitialTimer)
				{
					// Example: a start of 3 posts 2, 1 and 0, one second apart, and the flag
					// clears right after the 0 is sent.
					Thread.currentThread().sleep(m_secWait);
					m_interstitialTimer = m_interstitialTimer-1;
					Message _msg = new Message();
					_msg.arg1 = m_interstitialTimer;
					YInterstitialView.m_handler.sendMessage(_msg);

					if(m_interstitialTimer < 1)
					{
						m_isInterstitialTimer = false;
					}
				}else
				//-------------------------------------------------------------   REWARD
				if(m_isRewardTimer)
				{
					Thread.currentThread().sleep(m_secWait);
					m_rewardTimer = m_rewardTimer-1;
					Message _msg = new Message();
					_msg.arg1 = m_rewardTimer;
					YRewardView.m_handler.sendMessage(_msg);

					if(m_rewardTimer < 1)
					{
						m_isRewardTimer = false;
					}
				}
			}
			catch (InterruptedException e)
			{
				// Quit interrupts a sleeping thread, so this path also runs on shutdown; the loop
				// then re-checks m_isRun and ends.
				PrineRa.PrintLog(getClass().getName(), "run", "401: "+e.getMessage());
				PrineRa.CrashError(getClass().getName(), "run", "401", e.getMessage());
			}
		}
	}


	public void SetInterstitialTimer(int seconds)
	{
		Message msg = new Message();
		msg.what = _CODE_START_TIMER_INTERSTITIAL;
		msg.arg1 = seconds;
		m_handler.sendMessage(msg);
	}

	public void SetRewardTimer(int seconds)
	{
		Message msg = new Message();
		msg.what = _CODE_START_TIMER_REWARD;
		msg.arg1 = seconds;
		m_handler.sendMessage(msg);
	}

	public void Quit()
	{
		if(TimerThread.mc_this != null)
		{
			// The flag is cleared before the interrupt, so the loop exits after the interrupted
			// sleep instead of starting another tick.
			TimerThread.mc_this.m_isRun = false;
			try
			{
				TimerThread.mc_this.m_thread.interrupt();
				TimerThread.mc_this = null;
			}
			catch (Exception e)
			{
				PrineRa.PrintLog(getClass().getName(), "Quit", "402: "+e.getMessage());
				PrineRa.CrashError(getClass().getName(), "Quit", "402", e.getMessage());
			}
		}
	}
}
