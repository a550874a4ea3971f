/*
 * Wraps a YReward created for the cross-promotion network type behind the example reward
 * interface, with its events going to the listener given at construction. Load and Show pass only
 * the closing time to YReward and ignore the unit ID. Create and the load-failure hook do nothing.
 */
package com.prinera.yovoplugin.exampleNetworks;

import android.app.Activity;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.yovoImplementations.AdUnits.YReward;

public class ExampleReward_PRINERA extends ExampleReward
{
	protected YReward m_reward = null;

	public ExampleReward_PRINERA(IOnExampleAdUnit _onExampleAdUnit)
	{
		super(_onExampleAdUnit);
		m_reward = new YReward(EAdNetworkType._CROSS_PROMOTION);
		// Registers the listener the superclass also received, so YReward reports its events
		// straight to it.
		m_reward.AddListner(_onExampleAdUnit);
	}
	
	@Override
	public void Load(final String _unitID, final int _closingTime)
	{
		m_reward.Load(_closingTime);
	}

	@Override
	public void Create(final String _unitID) 
	{
	}
	
	/**
	 * Show runs the reward on the UI thread of the activity from PrineRa.GetA(), so it can be
	 * called from any thread.
	 */
	@Override
	public void Show(final int _closingTime)
	{
		final Activity act = PrineRa.GetA();
		act.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
            	m_reward.Show(_closingTime);
            }
        });
	}
	
	@Override
	protected void OnAdFailedToLoad(int _errorCode)
	{
		
	}
}
