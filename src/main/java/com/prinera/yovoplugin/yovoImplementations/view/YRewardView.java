package com.prinera.yovoplugin.yovoImplementations.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.R;
import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.channels.AChannel;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EPivol;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;

import java.io.File;

/**
 * Full-screen rewarded video activity. SetParent must hand over its inputs through static fields
 * before the activity starts. The video layer covers YActivity's end card until the video ends.
 */
public class YRewardView extends YActivity {
    private static YRewardView mc_this = null;
    private static IOnExampleAdUnit mi_onExampleAdUnit = null;
    private static BlockInfo mc_blockInfo = null;
    private static EAdNetworkType me_adNetwork = null;
    private static int m_videoVolume = 100;
    // Read by YRewardTimer's worker thread, written here on the main thread.
    public static volatile boolean m_isPause = false;

    private FrameLayout m_frameVideo = null;
    private VideoView m_video = null;
    private ImageView m_progressValue = null;
    private int m_progressWidth = 0;
    private boolean m_isCompleted = false;
    // Cancelled when the view quits, so the next video's timer is not left waiting behind it.
    private YRewardTimer m_timer = null;

    /**
     * 0..100, applied to the player when the video is prepared.
     */
    public static void SetVideoVolume(int p_volume){
        m_videoVolume = p_volume;
    }

    public static synchronized void SetParent(IOnView p_onView, IOnExampleAdUnit p_onExampleAdUnit, BlockInfo p_blockInfo, EAdNetworkType pe_adNetwork, int p_timeClose){
        mi_onView = p_onView;
        mi_onExampleAdUnit = p_onExampleAdUnit;
        mc_blockInfo = p_blockInfo;
        me_adNetwork = pe_adNetwork;
        m_timeToClose = p_timeClose;
    }

    @Override
    protected void OnShowing() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreateFrameLocal(Color.BLACK);
        setContentView(m_frameMain);
        // Lets the static m_handler route timer ticks to this instance; Quit clears it again.
        mc_this = this;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a countdown runs, as in YInterstitialView.
        if(m_timeToClose < 1){
            Quit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the end card and the video layer over it.
        OnResume2();
        m_isPause = false;
        if(!m_isCompleted){
            m_video.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_isPause = true;
        if(!m_isCompleted){
            m_video.pause();
        }
    }

    @Override
    protected void SetOrientationPortrait(){
        AddScreen(mc_blockInfo, true);
        super.SetOrientationPortrait();
        SetBlockInfo();
        AddVideo(0.006F, 0.018F);
        AddTextTimeToClose(0.05F, 0.018F, -0.01F);
    }

    @Override
    protected void SetOrientationLandscape(){
        AddScreen(mc_blockInfo, false);
        super.SetOrientationLandscape();
        SetBlockInfo();
        AddVideo(0.011F, 0.032F);
        AddTextTimeToClose(0.08F, 0.018F, -0.01F);
    }

    private void SetBlockInfo(){
        if(mc_blockInfo.GetBitmapIcon() != null){
            m_icon.m_image.setImageBitmap(mc_blockInfo.GetBitmapIcon());
        }
        m_textTitle.setText(mc_blockInfo.GetTitle());
        m_textDesc.setText(mc_blockInfo.GetDescription());
    }

    /**
     * Puts the video, its progress line and marker in a black layer over the end card. The layer
     * takes the taps, so the hidden card can't be clicked while the video plays. The close button
     * is brought above it.
     */
    private void AddVideo(float p_sizeLine, float p_sizeValue){
        m_frameVideo = new FrameLayout(this);
        m_frameVideo.setBackgroundColor(Color.BLACK);
        m_frameVideo.setClickable(true);
        m_frameLocal.addView(m_frameVideo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        m_video = new VideoView(this);
        m_frameVideo.addView(m_video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The line spans the screen width; the marker moves along it from x 0 to m_progressWidth.
        ImageView l_progressLine = CreateImageView(m_frameVideo, R.drawable.fon, mc_displayInfo._WIDTH, mc_displayInfo._HEIGHT * p_sizeLine, p_sizeLine, 0F, 1F, EPivol._LEFT, EPivol._BOTTON);
        l_progressLine.setColorFilter(Color.parseColor("#343434"));
        m_progressValue = CreateImageView(m_frameVideo, R.drawable.fon, 1, 1, p_sizeValue, 0F, 1F, EPivol._LEFT, EPivol._BOTTON);
        m_progressValue.setColorFilter(Color.parseColor("#EDEDED"));
        m_progressWidth = mc_displayInfo._WIDTH - (int)(mc_displayInfo._HEIGHT * p_sizeValue);

        m_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p_mediaPlayer) {
                p_mediaPlayer.setVolume(m_videoVolume / 100F, m_videoVolume / 100F);
                // The duration is known only now, and YRewardTimer reads it once.
                m_timer = new YRewardTimer(m_video, m_progressValue, m_progressWidth);
                m_timer.execute();
            }
        });
        m_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p_mediaPlayer) {
                OnCompletion();
            }
        });
        // The file AChannel.LoadVideo wrote for this network.
        m_video.setVideoPath(new File(PrineRa.GetA().getDir(AChannel.m_yovoPath, Context.MODE_PRIVATE), String.valueOf(EAdNetworkType.GetIndex(me_adNetwork))).getPath());

        m_close.bringToFront();
    }

    /**
     * The video has ended: the reward is reported and the end card under the video is shown. The
     * close button still waits for the countdown.
     */
    private void OnCompletion(){
        m_isCompleted = true;
        m_frameVideo.setVisibility(View.GONE);
        mi_onExampleAdUnit.OnRewarded();
    }

    /**
     * A positive time hides the close button and starts the countdown. Otherwise -1 marks the
     * reward as closable at once.
     */
    private void AddTextTimeToClose(float p_fontSizeHeight, float p_posX, float p_posY){
        if(m_timeToClose > 0) {
            m_close.setVisibility(View.GONE);
            m_textTimer = CreateTextView(m_frameLocal, p_fontSizeHeight, Gravity.LEFT, p_posX, p_posY);
            m_textTimer.setTextColor(Color.parseColor("#EDEDED"));
            m_textTimer.setText(String.valueOf(m_timeToClose));
            m_timerThread.SetRewardTimer(m_timeToClose);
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
        mc_this = null;
        if(m_timer != null){
            m_timer.cancel(false);
        }
        // A click is reported only when OnClick marked the intent.
        if(getIntent().getBooleanExtra(mk_isClick, false)) {
            mi_onExampleAdUnit.OnClicked();
        }
        super.Quit();
    }

    /**
     * TimerThread posts the reward countdown's remaining seconds here. Runs on the main looper, and
     * ticks that arrive after Quit are dropped because mc_this is null.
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
