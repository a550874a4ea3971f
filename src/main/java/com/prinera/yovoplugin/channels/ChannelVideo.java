/*
 * Runs one background daemon thread that watches the queue given to Init. For each ChannelMessage
 * it takes with the load-video code, it calls LoadVideo with that message's ad network type, and
 * it ignores messages with other codes. Init builds and starts the worker once, so later calls
 * keep the first queue. AppQuit clears the run flag and interrupts the thread to wake it from
 * sleep. Errors are logged, and reported as crashes only while the thread is still meant to run.
 */
package com.prinera.yovoplugin.channels;

import com.prinera.yovoplugin.PrineRa;

import java.util.concurrent.BlockingQueue;

public class ChannelVideo extends AChannel implements Runnable {

    private ChannelVideo() {
        m_thread = new Thread(this);
        m_thread.setDaemon(true);
        m_thread.setPriority(Thread.NORM_PRIORITY - 1);
    }

    public static void Init(BlockingQueue<ChannelMessage> queue) {
        if (mc_this == null) {
            mc_this = new ChannelVideo();
            mc_this.ml_queue = queue;
            mc_this.m_thread.start();

        }
    }

    public static void AppQuit() {
        // Assumes Init has run, since the singleton is dereferenced without a null check.
        mc_this.m_isRun = false;
        mc_this.m_thread.interrupt();
    }

    private static ChannelVideo mc_this;

    public void run() {
        m_isRun = true;
        while (m_isRun) {

            // A new message is taken only while no message is held in m_channelMessage.
            if (m_channelMessage == null) {
                try
                {

                    // isEmpty is checked first so the thread sleeps instead of blocking inside
                    // take when nothing is queued.
                    if (!ml_queue.isEmpty()) {
                        m_channelMessage = ml_queue.take();

                        switch (m_channelMessage.m_handlerCode) {
                            case Channels._CODE_LOAD_VIDEO:
                                LoadVideo(m_channelMessage.m_adNetworkType);
                                break;
                            default:
                                break;
                        }
                    }
                    else {
                        Thread.currentThread().sleep(m_sleepMiliSecund);
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                    PrineRa.PrintLog(this.getClass().getName(), "run", "401: " + e.getMessage());
                    // AppQuit's interrupt ends the loop and is no crash.
                    if (m_isRun)
                        PrineRa.CrashError(this.getClass().getName(), "run", "401" , e.getMessage());
                }

            }

            try {
                Thread.currentThread().sleep(m_sleepMiliSecund);
            }
            catch (InterruptedException e) {
                PrineRa.PrintLog(this.getClass().getName(), "run", "402: " + e.getMessage());
                if (m_isRun)
                    PrineRa.CrashError(this.getClass().getName(), "run", "402" , e.getMessage());
            }
        }
    }

}
