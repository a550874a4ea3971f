/*
 * Owns two request queues and a main-thread Handler that move load requests to worker threads and
 * bring their results back to callers. Init builds the singleton once, and its constructor creates
 * the queues and hands one each to the image and video workers. LoadResourse and LoadAdUntData put
 * messages on the image queue and LoadVideo puts them on the video queue. m_handler later routes
 * each finished message to its IChannelLoader by its what code. LoadAdUntData reads the device
 * details set through the static SetDevInfo overloads when it builds its query, so they should be
 * set before it runs.
 */
package com.prinera.yovoplugin.channels;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdNetworkType;
import com.prinera.yovoplugin.enums.EAdUnitTypeMode;
import com.prinera.yovoplugin.enums.EKeys;
import com.prinera.yovoplugin.enums.EWwwCommand;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Channels {

    /**
     * Shared by image loads and ad unit data requests, both handed to the ChannelImage worker.
     */
    private BlockingQueue<ChannelMessage> ml_queueImages;
    /**
     * Handed only to the ChannelVideo worker.
     */
    private BlockingQueue<ChannelMessage> ml_queueVideo;

    /* static init */
    private static String	_BUNDLE_CODE = "";
    private static String	_DEVICE_LANGUAGE = "";

    /**
     * Fills only the OS version and bundle code and leaves the other device fields unchanged;
     * ClientID calls it once its app set ID lookup succeeds.
     */
    public static void SetDevInfo(String operatingSystemVersion, String bundleCode) {
        _OPERATING_SYSTEM_VERSION		= operatingSystemVersion;
        _BUNDLE_CODE					= bundleCode;
    }

    /**
     * Sets the remaining device fields. Neither overload writes the fields the other sets, so
     * calling both in either order fills all of them.
     */
    public static void SetDevInfo(String packageName, String sdkVersionFull, String operatingSystem, int screenHeight, int screenWidth, int screenOrientation, String clientId, int clientType, String deviceLanguage){
        _PACKAGE_NAME 		= packageName;
        _SDK_VERSION_FULL	= sdkVersionFull;
        _OPERATING_SYSTEM	= operatingSystem;
        _SCREEN_HEIGHT		= screenHeight;
        _SCREEN_WIDTH		= screenWidth;
        _SCREEN_ORIENTATION	= screenOrientation;
        _CLIENT_ID			= clientId;
        _CLIENT_TYPE		= clientType;
        _DEVICE_LANGUAGE	= deviceLanguage;
    }


    /**
     * A message's what value selects the callback branch in m_handler, and ChannelVideo acts only
     * on the video code.
     */
    public static final int _CODE_LOAD_IMAGE 	= 501;
    public static final int _CODE_LOAD_VIDEO	= 502;

    /* ### INTERNAL INTERFACE for ADS NETWORK TYPE ### */
    public static final int _CODE_LOAD_AU_UNIT	= 601;
    private static String _SDK_VERSION_FULL 		= "";
    private static String _OPERATING_SYSTEM_VERSION = "";
    public static String _OPERATING_SYSTEM 		= "";
    private static int _SCREEN_HEIGHT 		= 0;
    private static int _SCREEN_WIDTH 		= 0;
    private static int _SCREEN_ORIENTATION 	= 0;
    public static String _CLIENT_ID 			= "";
    private static int _CLIENT_TYPE 		= 0;
    public static String _PACKAGE_NAME 		= "";

    //// THREADS ////
    public final Handler m_handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Every message posted here must carry a ChannelMessage in obj, or the cast throws.
            ChannelMessage mp = (ChannelMessage) msg.obj;
            switch (msg.what){

                case Channels.	_CODE_LOAD_IMAGE:
                    // An empty error message means success, so m_errorMessage must be non-null for
                    // isEmpty to work.
                    if (mp.m_errorMessage.isEmpty()) {
                        mp.mi_channelLoadImage.OnLoadImageDone(mp.me_adUnitTypeMode, mp.m_bitmap);
                    }
                    else {
                        mp.mi_channelLoadImage.OnLoadImageError(mp.me_adUnitTypeMode, mp.m_errorMessage);
                    }
                    break;

                case Channels.	_CODE_LOAD_VIDEO:
                    if (mp.m_errorMessage.isEmpty()) {
                        // Video results reuse the image callbacks and pass a null bitmap on
                        // success, so implementations of OnLoadImageDone must accept null.
                        mp.mi_channelLoadImage.OnLoadImageDone(mp.me_adUnitTypeMode, null);
                    }
                    else {
                        mp.mi_channelLoadImage.OnLoadImageError(mp.me_adUnitTypeMode, mp.m_errorMessage);
                    }
                    break;

                case Channels.	_CODE_LOAD_AU_UNIT:
                    if (mp.m_errorMessage.isEmpty()) {
                        // Ad unit results pass the fetched JSON string. A what code not listed in
                        // this switch gets no callback.
                        mp.mi_channelLoadImage.OnLoadAdUnitDone(mp.m_json);
                    }
                    else {
                        mp.mi_channelLoadImage.OnLoadAdUnitError(mp.m_errorMessage);
                    }
                    break;
            }
        }
    };


    private static Channels mc_this;
    public static Channels _get() {
        return mc_this;
    }

    /**
     * Repeat calls keep the first instance, so the queues and worker threads are created only
     * once.
     */
    public static void Init() {
        if (mc_this == null) {
            mc_this = new Channels();
        }
    }

    /**
     * Requires Init to have run, since both workers' singletons are used directly.
     */
    public static void AppQuit() {
        ChannelImage.AppQuit();
        ChannelVideo.AppQuit();
    }

    protected Channels() {
        // The queues are created before the workers start, so each worker receives a live queue.
        ml_queueImages = new LinkedBlockingQueue<>();
        ml_queueVideo = new LinkedBlockingQueue<>();

        ChannelImage.Init(ml_queueImages);
        ChannelVideo.Init(ml_queueVideo);
    }

    /////////////////////////////////////////////////////
	/* ---------------------- IMAGE ----------------- */
	/////////////////////////////////////////////////////

    public void LoadResourse(IChannelLoader channelLoadImage, int handlerCode, String url
            , EAdUnitTypeMode adUnitTypeMode, EAdNetworkType adNetworkType) {

        try {
            // put on an unbounded LinkedBlockingQueue does not wait for space, so only an
            // interrupt reaches the catch.
            ml_queueImages.put(this.Load(channelLoadImage, handlerCode, url, adUnitTypeMode, adNetworkType));
        } catch (InterruptedException e) {
            PrineRa.PrintLog(this.getClass().getName(), "LoadResourse", "401: " + e.getMessage());
            PrineRa.CrashError(this.getClass().getName(), "LoadResourse", "401" , e.getMessage());
        }
    }

    /////////////////////////////////////////////////////
	/* ---------------------- VIDEO ----------------- */
	/////////////////////////////////////////////////////

    public void LoadVideo(IChannelLoader channelLoadImage, int handlerCode, String url
            , EAdUnitTypeMode adUnitTypeMode, EAdNetworkType adNetworkType) {

        try {
            ml_queueVideo.put(this.Load(channelLoadImage, handlerCode, url, adUnitTypeMode, adNetworkType));
        } catch (InterruptedException e) {
            PrineRa.PrintLog(this.getClass().getName(), "LoadVideo", "402: " + e.getMessage());
            PrineRa.CrashError(this.getClass().getName(), "LoadVideo", "402" , e.getMessage());
        }
    }

    ///////////////////////////////////////////////////////
	/* ------------------ INTERNAL AD NETWORKS --------- */
	///////////////////////////////////////////////////////

    public void LoadAdUntData(IChannelLoader channelLoadImage, int handlerCode, String url
            , int _idRule, int _adTypeId, boolean isApi, EWwwCommand eWwwCommand) {

        // Builds key=value pairs joined by & and appends the values as they are. With testing on,
        // the test pair's value is 1, otherwise 0. Fields never set through SetDevInfo send their
        // defaults of an empty string or 0.
        String _fullParamsGet = EKeys.GetString(EKeys._AD_TYPE_ID)		+ "=" + _adTypeId
        + "&" + EKeys.GetString(EKeys._TEST)				+ "=" + (PrineRa._get().m_isTesting ? 1 : 0)
        + "&" + EKeys.GetString(EKeys._ID_RULE)			+ "=" + _idRule

        + "&" + EKeys.GetString(EKeys._SDK_VERSION_CODE)			+ "=" + _SDK_VERSION_FULL
        + "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM)			+ "=" + _OPERATING_SYSTEM
        + "&" + EKeys.GetString(EKeys._OPERATING_SYSTEM_VERSION)	+ "=" + _OPERATING_SYSTEM_VERSION

        + "&" + EKeys.GetString(EKeys._PACKAGE_NAME)		+ "=" + _PACKAGE_NAME
        + "&" + EKeys.GetString(EKeys._BUNDLE_CODE)		+ "=" + _BUNDLE_CODE
        + "&" + EKeys.GetString(EKeys._SCREEN_HEIGHT)		+ "=" + _SCREEN_HEIGHT
        + "&" + EKeys.GetString(EKeys._SCREEN_WIDTH)		+ "=" + _SCREEN_WIDTH
        + "&" + EKeys.GetString(EKeys._SCREEN_ORIENTATION)	+ "=" + _SCREEN_ORIENTATION

        + "&" + EKeys.GetString(EKeys._CLIENT_ID)			+ "=" + _CLIENT_ID
        + "&" + EKeys.GetString(EKeys._CLIENT_TYPE)		+ "=" + _CLIENT_TYPE
        + "&" + EKeys.GetString(EKeys._DEVICE_LANGUAGE)	+ "=" + _DEVICE_LANGUAGE;

        ChannelMessage channelMessage = new ChannelMessage(channelLoadImage, handlerCode
                , url
                , isApi
                , eWwwCommand
                , _fullParamsGet
        );

        try {
            // Ad unit requests share the image queue, so they wait behind any image loads already
            // queued.
            ml_queueImages.put(channelMessage);

        } catch (InterruptedException e) {
            PrineRa.PrintLog(this.getClass().getName(), "LoadAdUntData", "403: " + e.getMessage());
            PrineRa.CrashError(this.getClass().getName(), "LoadAdUntData", "403" , e.getMessage());
        }
    }

    /////////////////////////////////////////////////////
	/* ---------------------- GENER ----------------- */
	/////////////////////////////////////////////////////

    private ChannelMessage Load(IChannelLoader channelLoadImage, int handlerCode, String url
    , EAdUnitTypeMode adUnitTypeMode, EAdNetworkType adNetworkType) {

        // Packs the arguments into one message; both resource and video loads build their messages
        // here.
        return new ChannelMessage(channelLoadImage, handlerCode, url, adUnitTypeMode, adNetworkType);
    }

}
