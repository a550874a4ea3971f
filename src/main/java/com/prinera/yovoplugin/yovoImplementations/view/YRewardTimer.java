/*
 * Moves a progress marker across a bar while a video plays. A background loop wakes about every 21
 * ms while the shared YRewardView.m_isPause flag is false. On the UI thread, it places the marker
 * at position/duration × width, and it stops once playback reaches the duration.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.VideoView;

import com.prinera.yovoplugin.PrineRa;

public class YRewardTimer extends AsyncTask<Void, Void, Void> {

    private VideoView m_video = null;
    private float m_progressMax = 0F;
    private ImageView m_progressValue = null;
    private float m_width = 0F;
    /**
     * Volatile because onProgressUpdate clears it on the UI thread while the background loop reads
     * it.
     */
    private volatile boolean m_isRun = false;

    private YRewardTimer(){}

    public YRewardTimer(VideoView p_video, ImageView p_progressValue, int p_width){
        m_video = p_video;
        // The duration is read once, so the video must already know its length when this timer is
        // built.
        m_progressMax = m_video.getDuration();
        m_progressValue = p_progressValue;
        m_width = p_width;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        m_isRun = true;
        while (m_isRun && !isCancelled()){
            if(!YRewardView.m_isPause) {
                try {
                    Thread.sleep(21);
                } catch (InterruptedException e) {
                    PrineRa.CrashError(getClass().getName(), "doInBackground", "401", e.getMessage());
                }
                // Progress is still published after an interrupted sleep, which is reported as
                // error 401.
                publishProgress();
            }
        }
        return null;
    }
    @Override
    protected void onProgressUpdate(Void ... params) {
        float l_currentProgress = m_video.getCurrentPosition();
        // With a duration of 30000, a position of 15000 and a width of 600, the marker sits at x =
        // 300.
        m_progressValue.setX(l_currentProgress / m_progressMax * m_width);
        // Once the position reaches the duration, the marker is pinned to m_width and the loop
        // ends.
        if(l_currentProgress >= m_progressMax) {
            m_progressValue.setX(m_width);
            m_isRun = false;
        }
    }
    @Override
    protected void onPostExecute(Void result) { }
}
