/*
 * Banner ad unit that gets its data through the base Load, parses the reply into block info,
 * fetches the bitmaps it needs and then tells its listener whether it loaded or failed. Locally
 * held data for the non-network types comes from the BlockInfoBanner singleton. Show and Hide go
 * to the shared YBannerView. AddListener must be called before Load.
 */
package com.prinera.yovoplugin.yovoImplementations.AdUnits;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfoBanner;
import com.prinera.yovoplugin.channels.Channels;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EAdUnitType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;
import com.prinera.yovoplugin.yovoImplementations.view.YBannerView;

/**
 * Load flow is ad data, then an icon followed by a screen bitmap, or a single image when no icon
 * URL is given. Every terminal outcome except an empty reply calls OnCrossData before the
 * listener hears of it.
 */
public class YBanner extends YAdUnitType {
	
	public YBanner(EAdNetworkType pe_adNetwork){
		super(pe_adNetwork);
	}
	
	public void AddListener(IOnExampleAdUnit pi_adUnitLoader){
		mi_onExampleAdUnit = pi_adUnitLoader;
	}
	
	@Override
	public void Load(int p_ruleID){
		// BlockInfoBanner's stored info is passed on every call, but the base Load only uses it
		// for the cross-promotion and game-offers types.
		Load(EAdUnitType.GetIndex(EAdUnitType._BANNER), p_ruleID, BlockInfoBanner._get().GetBlockInfo());
	}
	
	//////////////////////////
	@Override
	public void OnLoadAdUnitError(String pb_error){
		OnCrossData(BlockInfoBanner._get());
		mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "88882222211: " + pb_error);
	}

	
	@Override
	public void OnLoadAdUnitDone(String pb_json) {
		// An empty reply fails at once, so the banner singleton's entry is not removed on this
		// path.
		if(pb_json.isEmpty()){
			mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "YBanner-OnIQuratorResult");
			PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "401: _json = null");
			PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone", "401", "_json = null");
			
		} else {
			// ParseJson fills mc_blockInfo and returns an empty string on success; any other text
			// means the parse failed.
			String lb_error = mc_blockInfo.ParseJson(me_adNetworkYovo, pb_json);
			if(lb_error.isEmpty() == false){
				OnCrossData(BlockInfoBanner._get());
				mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), mc_blockInfo + " __88977");
				PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "402: " + mc_blockInfo.GetError());
				PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone", "402", mc_blockInfo.GetError());
			} else {
				// Choosing the mode here decides how many image steps follow: _ICON leads to a
				// second request, while _IMAGE_ONLY finishes in one.
				if(mc_blockInfo.GetUrlIcon().isEmpty() == false){
					//resouce load icon
					Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlIcon(), EAdUnitTypeMode._ICON, me_adNetworkYovo);
				} else {
					//resouce load image
					Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlScreen(), EAdUnitTypeMode._IMAGE_ONLY, me_adNetworkYovo);
				}
			}
		}
	}

	
	@Override
	public void OnLoadImageDone(EAdUnitTypeMode pc_adUnitTypeMode	, Bitmap pc_bitmap){		
		// Icon arrival only chains the screen request and the listener hears nothing yet; a mode
		// other than these three is ignored. Example with an icon URL: _ICON done, then _SCREEN
		// requested, then _SCREEN done, then OnCrossData and OnLoaded.
		if(pc_adUnitTypeMode == EAdUnitTypeMode._ICON){
			mc_blockInfo.SetBitmapIcon(pc_bitmap);
			Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlScreen(), EAdUnitTypeMode._SCREEN, me_adNetworkYovo);
		} else if(pc_adUnitTypeMode == EAdUnitTypeMode._SCREEN || pc_adUnitTypeMode == EAdUnitTypeMode._IMAGE_ONLY){
			mc_blockInfo.SetBitmapScreen(pc_bitmap);
			OnCrossData(BlockInfoBanner._get());
			mi_onExampleAdUnit.OnLoaded();
		}
	}	
		
	@Override
	public void OnLoadImageError(EAdUnitTypeMode pc_adUnitTypeMode, String pb_error) {
		OnCrossData(BlockInfoBanner._get());
		mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "_878744100744: " + pb_error);
		PrineRa.PrintLog(this.getClass().getName(), "OnLoadImageError", "403: " + pc_adUnitTypeMode.toString() + ": " + pb_error);
		PrineRa.CrashError(this.getClass().getName(), "OnLoadImageError", "403", pc_adUnitTypeMode.toString() + ": " + pb_error);
	}

	@Override
	public void Show(int pb_adUnitTypeIndex) {
		// Shows only when the last parse left no error; otherwise it just logs, and the listener
		// is not told.
		if(mc_blockInfo.GetError().isEmpty()){						
			YBannerView._get().Show(mi_onExampleAdUnit, mc_blockInfo);
		} else {
			PrineRa.PrintLog(this.getClass().getName(), "Show", "404: mc_blockInfo.GetError().isEmpty = empty");
			PrineRa.CrashError(this.getClass().getName(), "Show", "404", "");
		}
	}
	
	@Override
	public void Hide(){
		YBannerView._get().Hide();
	}
	
	public void SetGravity(){
		
	}
}
