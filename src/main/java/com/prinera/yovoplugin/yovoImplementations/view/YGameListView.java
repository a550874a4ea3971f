package com.prinera.yovoplugin.yovoImplementations.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinera.yovoplugin.R;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.channels.Channels;
import com.prinera.yovoplugin.channels.IChannelLoader;
import com.prinera.yovoplugin.core.DisplayInfo;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;

import java.util.ArrayList;

/**
 * Full-screen list of the game-top games, opened by a tap on the game-top badge. SetAdUnitDataActive
 * must hand over its inputs through static fields before the activity starts. Each game is one
 * ListRule row (icon, title, stars); a tap on a row goes through ListRule, which reads
 * mi_onExampleAdUnit and starts the browser from mc_this.
 */
public class YGameListView extends Activity
{
    public static IOnExampleAdUnit mi_onExampleAdUnit = null;
    public static YGameListView mc_this = null;

    private static ArrayList<String> ml_blockInfo = null;
    //----------------------------------------------------------------------------------------------------------
    public static synchronized void SetAdUnitDataActive(IOnExampleAdUnit p_onExampleAdUnit, ArrayList<String> pl_blockInfo, int p_indexPriority)
    {
        mi_onExampleAdUnit = p_onExampleAdUnit;
        // The list keeps the queue's order; the index of the game the badge showed is not used.
        ml_blockInfo = pl_blockInfo;
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle p_savedInstanceState)
    {
        super.onCreate(p_savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mc_this = this;

        // A row is 15% of the display's shorter side high.
        DisplayInfo l_displayInfo = PrineRa.GetDisplayInfo();
        int l_sizeRow = (int)(Math.min(l_displayInfo._HEIGHT, l_displayInfo._WIDTH) * 0.15F);

        LinearLayout l_frameMain = new LinearLayout(this);
        l_frameMain.setOrientation(LinearLayout.VERTICAL);
        l_frameMain.setBackgroundColor(Color.parseColor("#343434"));

        ImageView l_close = new ImageView(this);
        l_close.setImageResource(R.drawable.glclose);
        LinearLayout.LayoutParams l_closeLayout = new LinearLayout.LayoutParams(l_sizeRow / 2, l_sizeRow / 2);
        l_closeLayout.gravity = Gravity.RIGHT;
        l_frameMain.addView(l_close, l_closeLayout);
        l_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Quit();
            }
        });

        LinearLayout l_list = new LinearLayout(this);
        l_list.setOrientation(LinearLayout.VERTICAL);
        ScrollView l_scroll = new ScrollView(this);
        l_scroll.addView(l_list);
        l_frameMain.addView(l_scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1F));

        for(int i = 0; i < ml_blockInfo.size(); i++)
            AddRule(l_list, ml_blockInfo.get(i), l_sizeRow);

        setContentView(l_frameMain);
    }
    //----------------------------------------------------------------------------------------------------------
    /**
     * Builds one row from a game-top block info. A block that does not parse is left out (BlockInfo
     * has reported it). The icon is downloaded on the image channel's worker and reaches the row
     * through ListRule.SetImageBitmap; until then the row shows glbgextra.
     */
    private void AddRule(LinearLayout p_list, String p_json, int p_sizeRow)
    {
        BlockInfo l_blockInfo = new BlockInfo();
        String l_error = l_blockInfo.ParseJsonGameTop(p_json);
        if(!l_error.isEmpty())
        {
            PrineRa.PrintLog(getClass().getName(), "AddRule", "401: " + l_error);
            return;
        }

        final ListRule l_rule = new ListRule(l_blockInfo.GetYovoAdId(), l_blockInfo.GetTitle(), l_blockInfo.GetUrlClick(), l_blockInfo.GetUrlIcon(), l_blockInfo.GetStarProgress());

        LinearLayout l_row = new LinearLayout(this);
        l_row.setOrientation(LinearLayout.HORIZONTAL);
        l_row.setGravity(Gravity.CENTER_VERTICAL);
        l_row.setPadding(p_sizeRow / 8, p_sizeRow / 8, p_sizeRow / 8, p_sizeRow / 8);
        l_row.setOnClickListener(l_rule.GetOnClickListener);
        p_list.addView(l_row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, p_sizeRow));

        ImageView l_icon = new ImageView(this);
        l_icon.setBackgroundResource(R.drawable.glbgextra);
        l_row.addView(l_icon, new LinearLayout.LayoutParams(p_sizeRow * 3 / 4, p_sizeRow * 3 / 4));
        l_rule.SetImageIcon(l_icon);

        LinearLayout l_texts = new LinearLayout(this);
        l_texts.setOrientation(LinearLayout.VERTICAL);
        l_texts.setPadding(p_sizeRow / 8, 0, 0, 0);
        l_row.addView(l_texts);

        TextView l_title = new TextView(this);
        l_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, p_sizeRow * 0.25F / PrineRa.GetDisplayInfo()._DPI);
        l_title.setTextColor(Color.parseColor("#DFDFDF"));
        l_title.setText(l_rule.GetTitle());
        l_texts.addView(l_title);

        // Five stars; those up to the rating are lit, the rest dimmed.
        LinearLayout l_stars = new LinearLayout(this);
        l_stars.setOrientation(LinearLayout.HORIZONTAL);
        l_texts.addView(l_stars);
        for(int i = 0; i < 5; i++)
        {
            ImageView l_star = new ImageView(this);
            l_star.setImageResource(R.drawable.glstar1);
            l_star.setAlpha(i < l_rule.GetStarProgress() ? 1F : 0.25F);
            l_stars.addView(l_star, new LinearLayout.LayoutParams(p_sizeRow / 4, p_sizeRow / 4));
        }

        Channels._get().LoadResourse(new IChannelLoader()
        {
            @Override
            public void OnLoadImageDone(EAdUnitTypeMode p_adUnitTypeMode, Bitmap p_bitmap)
            {
                l_rule.SetImageBitmap(p_bitmap);
            }

            @Override
            public void OnLoadImageError(EAdUnitTypeMode p_adUnitTypeMode, String p_error)
            {
                PrineRa.PrintLog("YGameListView", "OnLoadImageError", "402: " + p_error);
                PrineRa.CrashError("YGameListView", "OnLoadImageError", "402", p_error);
            }

            @Override
            public void OnLoadAdUnitDone(String p_json) {}

            @Override
            public void OnLoadAdUnitError(String p_error) {}
        }, Channels._CODE_LOAD_IMAGE, l_rule.GetUrlIcon(), EAdUnitTypeMode._ICON, EAdNetworkType._GAME_OFFERS);
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void onBackPressed()
    {
        Quit();
    }
    //----------------------------------------------------------------------------------------------------------
    /**
     * Finishes the list and tells the game-top view, which reports OnDestroy.
     */
    private void Quit()
    {
        mc_this = null;
        finish();
        YGameTopView._get().OnClosedGameList();
    }
}
