/*
 * Shows a full-screen interstitial activity with a black background, filled from block data that
 * SetParent stores in static fields before the activity starts. Each orientation builds the
 * screen, sets the icon, title and description, and adds an optional close countdown. The static
 * main-thread handler forwards timer messages to the live instance, which onCreate registers and
 * Quit clears. Back is honoured only when there is no countdown.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;

public class YInterstitialView extends YActivity {
    private static YInterstitialView mc_this = null;
    private static IOnExampleAdUnit mi_onExampleAdUnit = null;
    private static BlockInfo mc_blockInfo = null;

    /**
     * Must be called before the activity is created, because the orientation setup dereferences
     * mc_blockInfo.
     */
    public static synchronized void SetParent(IOnView p_onView, IOnExampleAdUnit p_onExampleAdUnit, BlockInfo p_blockInfo, int p_timeClose){
        mi_onView = p_onView;
        mi_onExampleAdUnit = p_onExampleAdUnit;
        mc_blockInfo = p_blockInfo;
        m_timeToClose = p_timeClose;
    }

    @Override
    protected void OnShowing() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreateFrameLocal(Color.BLACK);
        setContentView(m_frameMain);
        m_frameMain.setBackgroundColor(Color.parseColor("#000000"));
        // Registers the live instance so the static handler can reach it.
        mc_this = this;
    }


    @Override
    public void onBackPressed() {
        // Any positive countdown blocks the back key; AddTextTimeToClose sets the value to -1 when
        // there is none.
        if(m_timeToClose < 1){
            Quit();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        OnResume2();
    }

    @Override
    protected void SetOrientationPortrait(){
        // AddScreen runs before the base setup, and the text and icon are filled only after both.
        AddScreen(mc_blockInfo, true);

        super.SetOrientationPortrait();
        if(mc_blockInfo.GetBitmapIcon() != null){
            m_icon.m_image.setImageBitmap(mc_blockInfo.GetBitmapIcon());
        }
        m_textTitle.setText(mc_blockInfo.GetTitle());
        m_textDesc.setText(mc_blockInfo.GetDescription());
        AddTextTimeToClose(0.05F, 0.018F, -0.01F);
    }
    @Override
    protected void SetOrientationLandscape(){
        AddScreen(mc_blockInfo, false);

        super.SetOrientationLandscape();
        if(mc_blockInfo.GetBitmapIcon() != null){
            m_icon.m_image.setImageBitmap(mc_blockInfo.GetBitmapIcon());
        }
        m_textTitle.setText(mc_blockInfo.GetTitle());
        m_textDesc.setText(mc_blockInfo.GetDescription());
        AddTextTimeToClose(0.08F, 0.018F, -0.01F);
    }
    private void AddTextTimeToClose(float p_fontSizeHeight, float p_posX, float p_posY){
        // A positive count hides the close button, shows the count as text and starts the timer
        // thread. Zero or less becomes -1.
        if(m_timeToClose > 0) {
            m_close.setVisibility(View.GONE);
            m_textTimer = CreateTextView(m_frameLocal, p_fontSizeHeight, Gravity.LEFT, p_posX, p_posY);
            m_textTimer.setTextColor(Color.parseColor("#EDEDED"));
            m_textTimer.setText(String.valueOf(m_timeToClose));
            m_timerThread.SetInterstitialTimer(m_timeToClose);
        } else {
            m_timeToClose = -1;
        }
    }
    @Override
    protected void OnClickView(ImageView p_imgView) {
        p_imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnClick(mc_blockInfo.GetUrlClick());
            }
        });
    }

    @Override
    protected void Quit(){
        // Clearing the instance makes the handler ignore timer messages that arrive after
        // quitting.
        mc_this = null;
        // The click is reported to the ad unit only when the intent carries a true mk_isClick
        // extra.
        if(getIntent().getBooleanExtra(mk_isClick, false)) {
            mi_onExampleAdUnit.OnClicked();
        }
        super.Quit();
    }

    /**
     * Runs on the main looper and passes msg.arg1 to TimerEnd of the current instance.
     */
    public static Handler m_handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(mc_this != null){
                mc_this.TimerEnd(msg.arg1);
            }
        }
    };
}
