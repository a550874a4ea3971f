/*
 * Base class for ad units that fetch their ad data through the shared Channels loader and get the
 * results back as IChannelLoader callbacks. The protected Load picks a path from the network type
 * fixed at construction: either a remote GET request, or an immediate OnLoadAdUnitDone with block
 * info the caller already holds. Subclasses parse the reply, load images and implement Show.
 * OnCrossData is the shared step that reports the rule id and ad id to the listener. A subclass
 * must assign mi_onExampleAdUnit before Load, because the callbacks use it without a null check.
 */
package com.prinera.yovoplugin.yovoImplementations.AdUnits;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.blockInfo.BlockInfoManager;
import com.prinera.yovoplugin.channels.Channels;
import com.prinera.yovoplugin.channels.IChannelLoader;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.enums.EWwwCommand;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;

public abstract class YAdUnitType implements IChannelLoader {	

	/**
	 * Listener for load results, set by each subclass's listener setter and null until then.
	 */
	protected IOnExampleAdUnit mi_onExampleAdUnit = null;
	protected BlockInfo 	   mc_blockInfo  	  = null;
	protected EAdNetworkType   me_adNetworkYovo   = null;
	/**
	 * Stays -1 until Load stores the caller's rule id.
	 */
	protected int 			   m_ruleID 		  = -1;
	
	public YAdUnitType(EAdNetworkType   pe_adNetwork){
		me_adNetworkYovo = pe_adNetwork;
		// Each unit owns one BlockInfo, which the subclass parsers fill and Show reads.
		mc_blockInfo = new BlockInfo();
	}
	
	public abstract void Load(int ruleId);
	
	
	protected void Load(int pb_adUnitTypeIndex, int p_ruleID, String p_blockInfo){
		// The rule id is stored first because OnCrossData and the network reply both read m_ruleID
		// later.
		m_ruleID = p_ruleID;
		switch(me_adNetworkYovo){
		// Passes this object as the callback target, so the reply arrives at OnLoadAdUnitDone or
		// OnLoadAdUnitError.
		case _EXCHANGE:
			 Channels._get().LoadAdUntData(this, Channels._CODE_LOAD_AU_UNIT, "https://exch.adnetwork.example/",   m_ruleID, pb_adUnitTypeIndex, false, EWwwCommand._GET);
			break;
		case _YOVO_ADVERTISING:	 
			 Channels._get().LoadAdUntData(this, Channels._CODE_LOAD_AU_UNIT, "https://ads.adnetwork.example/",    m_ruleID, pb_adUnitTypeIndex, false, EWwwCommand._GET);
			break;
		// Locally held info goes straight to OnLoadAdUnitDone, so callbacks run before Load
		// returns; network types not listed get no callback at all.
		case _GAME_OFFERS:
		case _CROSS_PROMOTION:
			OnLoadAdUnitDone(p_blockInfo);
			break;
		default:
			
		}
	}
	
	public void OnCrossData(BlockInfoManager pc_blockInfoManager){
		// Only cross-promotion units remove the manager's entry, but every call reports to the
		// listener.
		if(pc_blockInfoManager != null && me_adNetworkYovo == EAdNetworkType._CROSS_PROMOTION){
			pc_blockInfoManager.Remove();
		}
		mi_onExampleAdUnit.OnCrossData(m_ruleID, mc_blockInfo.GetYovoAdId());
	}
	
	//Channel callback
	@Override 
	public abstract void OnLoadAdUnitDone(String        pb_json);
	@Override 
	public abstract void OnLoadAdUnitError(String 	    pb_error);
	@Override 
	public abstract void OnLoadImageDone(EAdUnitTypeMode pc_adUnitTypeMode, Bitmap pc_bitmap);
	@Override 
	public abstract void OnLoadImageError(EAdUnitTypeMode pc_adUnitTypeMode, String pb_error);

	public abstract void Show(int pb_adUnitTypeIndex);
	public void Hide(){}
}
