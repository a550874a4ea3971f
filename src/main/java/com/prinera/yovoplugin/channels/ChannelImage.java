/*
 * Runs one daemon worker thread that polls a shared queue of ChannelMessage items and dispatches
 * each by handler code, either to LoadImages or to the inherited HTTP LoadData. Init creates the
 * single instance and starts its thread. AppQuit clears the run flag and interrupts the thread,
 * and it dereferences mc_this, so Init must have run first. A new item is taken only while
 * m_channelMessage is null, which the send step resets after posting a result.
 */
package com.prinera.yovoplugin.channels;

import com.prinera.yovoplugin.PrineRa;

import java.util.concurrent.BlockingQueue;

public class ChannelImage extends AChannel implements Runnable
{
    /**
     * The one instance; Init sets it and later calls reuse it.
     */
    private static ChannelImage mc_this = null;

    /**
     * Calls after the first are ignored, so the queue passed first is the one kept.
     */
    public static void Init(BlockingQueue<ChannelMessage> v_queue)
    {
        if ( ChannelImage.mc_this == null)
        {
            ChannelImage.mc_this = new ChannelImage();

            ChannelImage.mc_this.ml_queue = v_queue;

            ChannelImage.mc_this.m_thread.start();
        }
    }

    public static void AppQuit()
    {
        ChannelImage.mc_this.m_isRun = false;
        ChannelImage.mc_this.m_thread.interrupt();
    }

    public void run()
    {
        m_isRun = true;

        while( m_isRun)
        {
            if ( m_channelMessage == null)
            {
                try
                {
                    // Checking isEmpty before take keeps take from blocking, so the loop comes
                    // back to test m_isRun.
                    if( !ml_queue.isEmpty())
                    {
                        m_channelMessage = ml_queue.take();

                        switch( m_channelMessage.m_handlerCode)
                        {
                            case Channels._CODE_LOAD_IMAGE: LoadImages(); break;
                            case Channels._CODE_LOAD_AU_UNIT: LoadData( m_channelMessage.m_urlDomin, m_channelMessage.m_isApi, m_channelMessage.me_WwwComand, m_channelMessage.m_postParams); break;

                        }
                    }
                    else
                        Thread.currentThread().sleep( m_sleepMiliSecund);
                }
                catch( Exception InterExc)
                {
                    PrineRa.PrintLog(getClass().getName(), "run", "401: " + InterExc.getMessage());
                    // AppQuit's interrupt ends the loop and is no crash.
                    if (m_isRun)
                        PrineRa.CrashError(getClass().getName(), "run", "401", InterExc.getMessage());
                }
            }

            // Runs on every pass, so even after handling an item the loop waits m_sleepMiliSecund
            // (80 ms by default) before polling again.
            try
            {
                Thread.currentThread().sleep(m_sleepMiliSecund);
            }
            catch( InterruptedException ex)
            {
                PrineRa.PrintLog( this.getClass().getName(), "run", "402: " + ex.getMessage());
                if (m_isRun)
                    PrineRa.CrashError( this.getClass().getName(), "run", "402", ex.getMessage());
            }
        }
    }

    /**
     * Private, so instances come only from Init; as a daemon the thread doesn't keep the process
     * alive, and priority 6 is one above Thread.NORM_PRIORITY.
     */
    private ChannelImage()
    {
        this.m_thread = new Thread( this);
        this.m_thread.setDaemon( true);

        this.m_thread.setPriority(6);
    }
}
