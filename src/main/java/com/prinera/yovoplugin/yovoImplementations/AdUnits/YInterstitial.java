/*
 * Interstitial ad unit that loads its ad data, then an icon and a screen bitmap, and shows the ad
 * by starting the YInterstitialView activity. Before the activity starts, SetParent hands this
 * unit, the listener, the block info and the close time to the view class. The static
 * me_adNetworkYovoActive records which network's interstitial was shown, and every instance shares
 * it. As IOnView it receives Closed, which passes closing and destruction on to the listener.
 * AddListner must be called before Load.
 */
package com.prinera.yovoplugin.yovoImplementations.AdUnits;

import android.content.Intent;
import android.graphics.Bitmap;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfoInterstitial;
import com.prinera.yovoplugin.channels.Channels;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EAdUnitType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;
import com.prinera.yovoplugin.yovoImplementations.view.IOnView;
import com.prinera.yovoplugin.yovoImplementations.view.YInterstitialView;

public class YInterstitial extends YAdUnitType implements IOnView {
	/**
	 * Shared by all instances; null until the first successful Show, and Closed does not clear it.
	 */
	public static EAdNetworkType me_adNetworkYovoActive = null;
	public static int m_timeToClose = 0;
	
	public YInterstitial(EAdNetworkType pe_adNetwork){
		super(pe_adNetwork);
	}
	
	public void AddListner(IOnExampleAdUnit pi_adNetworkOnYovo){
		mi_onExampleAdUnit = pi_adNetworkOnYovo;
	}
	
	@Override
	public void Load(int p_ruleID){
		Load(EAdUnitType.GetIndex(EAdUnitType._INTERSTITIAL), p_ruleID, BlockInfoInterstitial._get().GetBlockInfo());
	}
	
    //////////////////////
	@Override
	public void OnLoadAdUnitError(String pb_error){
		OnCrossData(BlockInfoInterstitial._get());
		mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "88887667: " + pb_error);
	}
	
	@Override
	public void OnLoadAdUnitDone(String pb_json) {
		// An empty reply is reported without OnCrossData, so the BlockInfoInterstitial entry is
		// kept.
		if(pb_json.isEmpty()){
			mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "YInterstitial-OnIQuratorResult");
			PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "401: _json = null");
			PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone", "401", "_json = null");
			
		} else {
			// Non-empty return from ParseJson means failure; the parsed fields are in
			// mc_blockInfo.
			String lb_error = mc_blockInfo.ParseJson(me_adNetworkYovo, pb_json);
			if(lb_error.isEmpty() == false){
				OnCrossData(BlockInfoInterstitial._get());
				mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), mc_blockInfo + " __88988");
				PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "402: " + mc_blockInfo.GetError());
				PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone", "402", mc_blockInfo.GetError());
			} else {
				//resouce load icon
				Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlIcon(), EAdUnitTypeMode._ICON, me_adNetworkYovo);
			}
		}
	}
	
	@Override
	public void OnLoadImageDone(EAdUnitTypeMode pc_adUnitTypeMode	, Bitmap pc_bitmap){		
		// Icon arrival chains the screen request. Only _SCREEN completes the load, so an
		// _IMAGE_ONLY result would be ignored here.
		if(pc_adUnitTypeMode == EAdUnitTypeMode._ICON){
			mc_blockInfo.SetBitmapIcon(pc_bitmap);
			Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlScreen(), EAdUnitTypeMode._SCREEN, me_adNetworkYovo);
		} else if(pc_adUnitTypeMode == EAdUnitTypeMode._SCREEN){
			mc_blockInfo.SetBitmapScreen(pc_bitmap);
			OnCrossData(BlockInfoInterstitial._get());
			mi_onExampleAdUnit.OnLoaded();
		}
	}	
	@Override
	public void OnLoadImageError(EAdUnitTypeMode pc_adUnitTypeMode, String pb_error) {	
		OnCrossData(BlockInfoInterstitial._get());
		// The raw error text is passed on with no prefix, unlike the other callbacks.
		mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), pb_error);
				
		PrineRa.PrintLog(this.getClass().getName(), "OnLoadImageError", "403: " + pc_adUnitTypeMode.toString() + ": " + pb_error);
		PrineRa.CrashError(this.getClass().getName(), "OnLoadImageError", "403", pc_adUnitTypeMode.toString() + ": " + pb_error);		
	}
	
	
	@Override
	public void Show(int p_timeToClose) {
		if(mc_blockInfo.GetError().isEmpty()){
			// SetParent must run before startActivity so the activity finds its data; OnShowing
			// fires before the launch.
			YInterstitialView.SetParent(this, mi_onExampleAdUnit, mc_blockInfo, p_timeToClose);
			me_adNetworkYovoActive = me_adNetworkYovo;
			mi_onExampleAdUnit.OnShowing();
			PrineRa.GetA().startActivity(new Intent(PrineRa.GetA(), YInterstitialView.class));
		} else {
			PrineRa.PrintLog(this.getClass().getName(), "Show", "404: mc_blockInfo.GetError().isEmpty = empty");
			PrineRa.CrashError(this.getClass().getName(), "Show", "404", "");			
			// Calling Closed at once still gives the listener OnClosed and OnDestroy, so a failed
			// show ends the same way as a dismissed ad.
			Closed ();
		}
	}
	
	@Override
	public void Closed(){
		// Order is OnClosed first, then OnDestroy.
		mi_onExampleAdUnit.OnClosed();
		mi_onExampleAdUnit.OnDestroy();		
	}
}
