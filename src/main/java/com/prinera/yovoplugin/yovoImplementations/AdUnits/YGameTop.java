/*
 * Game-top ad unit that gets its data through the base Load and parses it with the game-top
 * parser. It then fetches a single icon before reporting that it loaded. Locally held data is
 * looked up per rule in BlockInfoGameTop. Show passes the rule id stored by Load on to the shared
 * YGameTopView. AddListener must be called before Load.
 */
package com.prinera.yovoplugin.yovoImplementations.AdUnits;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfoGameTop;
import com.prinera.yovoplugin.channels.Channels;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EAdUnitType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;
import com.prinera.yovoplugin.yovoImplementations.view.YGameTopView;

public class YGameTop extends YAdUnitType{
	
	public YGameTop(EAdNetworkType pe_adNetwork){
		super(pe_adNetwork);
	}
	
	public void AddListener(IOnExampleAdUnit pi_adUnitLoader){
		mi_onExampleAdUnit = pi_adUnitLoader;
	}
	
	@Override
	public void Load(int p_ruleID){
		// Unlike the banner and interstitial units, the stored block info is chosen by p_ruleID,
		// so each rule can carry its own data.
		Load(EAdUnitType.GetIndex(EAdUnitType._GAME_TOP), p_ruleID, BlockInfoGameTop._get().GetBlockInfo(p_ruleID));
	}
	//////////////////////////
	@Override
	public void OnLoadAdUnitError(String pb_error){
		OnCrossData(BlockInfoGameTop._get());
		mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "88885555544: " + pb_error);
	}

	
	@Override
	public void OnLoadAdUnitDone(String pb_json) {
		// An empty reply is reported without OnCrossData, so the BlockInfoGameTop entry is kept.
		if(pb_json.isEmpty()){
			mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "34672346824: YGameTOP-OnIQuratorResult");
			PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "401: _json = null");
			PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone", "401", "_json = null");
			
		} else {
			// This parser takes only the JSON and not the network type; an empty return means
			// success.
			String lb_error = mc_blockInfo.ParseJsonGameTop(pb_json);
			if(lb_error.isEmpty() == false){
				OnCrossData(BlockInfoGameTop._get());
				mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), mc_blockInfo + " __882277");
				PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "402: " + mc_blockInfo.GetError());
				PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone", "402", mc_blockInfo.GetError());
			} else {
				//load icon
				Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlIcon(), EAdUnitTypeMode._ICON, me_adNetworkYovo);
			}
		}
	}

	
	@Override
	public void OnLoadImageDone(EAdUnitTypeMode pc_adUnitTypeMode	, Bitmap pc_bitmap){		
		// Any mode is stored as the icon, since no other request is issued.
		mc_blockInfo.SetBitmapIcon(pc_bitmap);
		
		OnCrossData(BlockInfoGameTop._get());
		
		mi_onExampleAdUnit.OnLoaded();
	}
		
	@Override
	public void OnLoadImageError(EAdUnitTypeMode pc_adUnitTypeMode, String pb_error) {
		// After an image failure, OnCrossData still runs before the listener is told, as it does
		// on the success path.
		OnCrossData(BlockInfoGameTop._get());
		mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "_878874498114: " + pb_error);
		PrineRa.PrintLog(this.getClass().getName(), "OnLoadImageError", "403: " + pc_adUnitTypeMode.toString() + ": " + pb_error);
		PrineRa.CrashError(this.getClass().getName(), "OnLoadImageError", "403", pc_adUnitTypeMode.toString() + ": " + pb_error);
	}

	@Override
	public void Show(int pb_adUnitTypeIndex) {
		if(mc_blockInfo.GetError().isEmpty()){						
			// Uses m_ruleID as stored by the most recent Load, so Show should follow a Load for
			// the same rule.
			YGameTopView._get().Show(mi_onExampleAdUnit, mc_blockInfo, m_ruleID);
		} else {
			PrineRa.PrintLog(this.getClass().getName(), "Show", "404: mc_blockInfo.GetError().isEmpty = empty");
			PrineRa.CrashError(this.getClass().getName(), "Show", "404", "");
		}
	}
	
	public void SetGravity(){
		
	}
	
	@Override
	public void Hide(){
		YGameTopView._get().Hide();
	}
}
