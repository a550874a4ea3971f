/*
 * Runs a rewarded ad unit from load to show. Load asks the base type for block data, and the
 * result returns through OnLoadAdUnitDone or OnLoadAdUnitError. A successful parse starts a chain
 * of resource loads through Channels: icon, then screen, then video, or only screen and video when
 * the icon URL is empty. Each completion re-enters OnLoadImageDone, which starts the next load,
 * and only the video step reports OnLoaded. Every success and failure path calls the listener set
 * by AddListner, so it has to be set before Load. Show passes the loaded state to YRewardView, and
 * Closed is also the IOnView callback that the view calls on exit.
 */
package com.prinera.yovoplugin.yovoImplementations.AdUnits;

import android.content.Intent;
import android.graphics.Bitmap;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfoReward;
import com.prinera.yovoplugin.channels.Channels;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitLoadFailed;
import com.prinera.yovoplugin.enums.EAdUnitType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;
import com.prinera.yovoplugin.yovoImplementations.view.IOnView;
import com.prinera.yovoplugin.yovoImplementations.view.YRewardView;

public class YReward extends YAdUnitType implements IOnView
{
    public YReward(EAdNetworkType a_adNetwork)
    {
        super(a_adNetwork);
    }
    //----------------------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------------------
    public void AddListner(IOnExampleAdUnit a_actionAdUnit)
    {
        // Holds a single listener, so a second call replaces the first.
        mi_onExampleAdUnit = a_actionAdUnit;
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void Load(int a_ruleID)
    {
        // The request uses the reward type index and the block info held by the BlockInfoReward
        // singleton.
        Load(EAdUnitType.GetIndex(EAdUnitType._REWARD), a_ruleID, BlockInfoReward._get().GetBlockInfo());
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void OnLoadAdUnitError(String a_error)
    {
        // OnCrossData receives the BlockInfoReward singleton on every failure path and on success,
        // always before the listener is told.
        OnCrossData(BlockInfoReward._get());
        mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "8888999991: " + a_error);
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void OnLoadAdUnitDone(String a_json)
    {
        // An empty response is reported as a failure, logged and recorded through CrashError, and
        // parsing is never reached.
        if(a_json.isEmpty())
        {
            mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "YReward-OnIQuratorResult");
            PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "401: _json = null");
            PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone","401", "_json = null");
            return;
        }

        // ParseJson fills mc_blockInfo and returns an error text, where an empty string means the
        // parse succeeded.
        String error = mc_blockInfo.ParseJson(me_adNetworkYovo, a_json);

        if(!error.isEmpty())
        {
            OnCrossData(BlockInfoReward._get());
            // The failure message is built from the string form of mc_blockInfo itself, followed
            // by a marker text.
            mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR),mc_blockInfo + "YReward-OnIQuratorResult __88933" );
            PrineRa.PrintLog(this.getClass().getName(), "OnLoadAdUnitDone", "402: " + mc_blockInfo.GetError());
            PrineRa.CrashError(this.getClass().getName(), "OnLoadAdUnitDone","402", mc_blockInfo.GetError());
            return;
        }

        // The icon load is skipped when its URL is empty, which gives the sequence SCREEN then
        // VIDEO instead of ICON then SCREEN then VIDEO.
        if(!mc_blockInfo.GetUrlIcon().isEmpty())
            Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlIcon(), EAdUnitTypeMode._ICON, me_adNetworkYovo);
        else
            Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlScreen(), EAdUnitTypeMode._SCREEN, me_adNetworkYovo);
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void OnLoadImageDone(EAdUnitTypeMode a_mode, Bitmap a_bitmap)
    {
        // Each branch stores the resource that just arrived and requests the next one, so only one
        // load is pending at any time.
        if(a_mode == EAdUnitTypeMode._ICON)
        {
            mc_blockInfo.SetBitmapIcon(a_bitmap);
            Channels._get().LoadResourse(this, Channels._CODE_LOAD_IMAGE, mc_blockInfo.GetUrlScreen(), EAdUnitTypeMode._SCREEN, me_adNetworkYovo);
        }
        else if(a_mode == EAdUnitTypeMode._SCREEN)
        {
            mc_blockInfo.SetBitmapScreen(a_bitmap);
            // The video request uses the video code, and its completion returns here with mode
            // _VIDEO.
            Channels._get().LoadVideo(this, Channels._CODE_LOAD_VIDEO, mc_blockInfo.GetUrlVideo(), EAdUnitTypeMode._VIDEO, me_adNetworkYovo);
        }
        else if(a_mode == EAdUnitTypeMode._VIDEO)
        {
            // Only a finished video load reports OnLoaded, so the icon and screen bitmaps are
            // already stored by the time the listener hears of it.
            OnCrossData(BlockInfoReward._get());
            mi_onExampleAdUnit.OnLoaded();
        }
        else
        {
            // Any mode other than icon, screen or video ends the chain with a failure report.
            OnCrossData(BlockInfoReward._get());
            mi_onExampleAdUnit.OnFailedToLoad(4344443, "not avilade key video");
        }
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void OnLoadImageError(EAdUnitTypeMode a_mode, String a_error)
    {
        // A failure at any step stops the chain, because no later resource is requested from here.
        OnCrossData(BlockInfoReward._get());
        mi_onExampleAdUnit.OnFailedToLoad(EAdUnitLoadFailed.GetIndex(EAdUnitLoadFailed._ERROR), "_878700312451: " + a_error);
        PrineRa.PrintLog(this.getClass().getName(), "OnLoadImageError", "403: " + a_mode.toString() + ": " + a_error);
        PrineRa.CrashError(this.getClass().getName(), "OnLoadImageError","403",a_mode.toString() + ": " + a_error);
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void Show(int a_timeToClose)
    {
        //Проверка загрузились ли ресурсы
        if (mc_blockInfo.GetError().isEmpty())
        {
            // The unit, listener, block info, network and close timeout are handed to YRewardView
            // through SetParent before the Intent starts it, because the system creates that
            // activity from the Intent alone.
            YRewardView.SetParent(this, mi_onExampleAdUnit, mc_blockInfo, me_adNetworkYovo,a_timeToClose);
            PrineRa.GetA().startActivity(new Intent(PrineRa.GetA(), YRewardView.class));
            // OnShowing fires as soon as the start is requested, because startActivity returns
            // before the view is on screen.
            mi_onExampleAdUnit.OnShowing();
        }
        else
        {
            PrineRa.PrintLog(this.getClass().getName(), "Show", "404: mc_blockInfo.GetError().isEmpty = empty");
            PrineRa.CrashError(this.getClass().getName(), "Show","404","mc_blockInfo.GetError().isEmpty = empty");
            // When block info carries an error, nothing is shown, and the listener gets OnClosed
            // and OnDestroy without ever getting OnShowing.
            Closed();
        }
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void Closed()
    {
        // YActivity.Quit reaches this through mi_onView, so the listener always gets OnClosed
        // before OnDestroy.
        mi_onExampleAdUnit.OnClosed();
        mi_onExampleAdUnit.OnDestroy();
    }
}
