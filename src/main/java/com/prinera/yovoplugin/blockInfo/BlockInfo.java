/*
 * Holds one ad block parsed from the JSON text the server sends: its URLs, texts, size, rating and
 * loaded bitmaps. The three domain prefixes are static and shared by every instance, while the ad
 * fields belong to each instance. Each parse first clears the instance, so a failed parse leaves
 * the defaults plus whatever keys were read before the failure. Parse methods return the error
 * text, which is empty on success and is also kept for GetError.
 */
package com.prinera.yovoplugin.blockInfo;

import android.graphics.Bitmap;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EAdNetworkType;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockInfo
{

    // PRIVATE: VARIABLES:
    private static String m_domenUrlClick = "http://rd.adnet.example";
    private static String m_domenUrlImage = "http://sdkpic.adnet.example";
    private static String m_domenUrlVideo = "http://vi03.adnet.example";

    /**
     * Filled from key Y, or for game-top blocks from the a= value in the click query.
     */
    private String m_yovoAdId = "";
    private String m_urlIcon = "";
    private String m_urlScreen = "";
    private String m_urlVideo = "";
    /**
     * Holds a full click URL: the click domain, the C value, the token and, for normal blocks, the
     * ad id.
     */
    private String m_urlClick = "";
    private String m_title = "---";
    private String m_description = "-----";
    /**
     * Zero until a size is found in a media file name, or set to 96 for game-top blocks.
     */
    private int m_screenWidth = 0;
    private int m_screenHeight = 0;
    private int m_starProgress = 0;
    /**
     * Empty means the last parse succeeded.
     */
    private String m_errorParse = "";

    // BITMAP VARIABLES:
    private Bitmap m_bitmapIcon = null;
    private Bitmap m_bitmapScreen = null;

    /*
    Установка доменов адреса для получения контента.
     */
    public static void SetUrlDomins(String url_click, String url_image, String url_video)
    {
        // An empty argument keeps the current domain, so a caller may replace just one of the
        // three.
        m_domenUrlClick = url_click.length() <= 0 ? m_domenUrlClick : url_click;
        m_domenUrlImage = url_image.length()  <= 0 ? m_domenUrlImage : url_image;
        m_domenUrlVideo = url_video.length() <= 0 ? m_domenUrlVideo : url_video;
    }

    /*
    Возвращает ID рекламы.
    @return string - ID рекламы.
     */
    public String GetYovoAdId()
    {
        return m_yovoAdId;
    }

    /*
    Возвращает URL для получения иконки.
    @return string - URL иконки.
     */
    public String GetUrlIcon()
    {
        return m_urlIcon;
    }

    /*
    Возвращает URL для получения скриншота.
    @return string - URL скриншота.
     */
    public String GetUrlScreen()
    {
        return m_urlScreen;
    }

    /*
    Возвращает URL для получения ролика.
    @return string - URL ролика.
     */
    public String GetUrlVideo()
    {
        // Unlike icon, screen and click, the video domain is added on each read, so a later
        // SetUrlDomins also changes it for ads already parsed.
        return m_domenUrlVideo + m_urlVideo;
    }

    /*
    Возвращает ссылку для перехода по клику.
    @return string - URL перехода.
     */
    public String GetUrlClick()
    {
        return m_urlClick;
    }

    /*
    Возвращает заголовок рекламного блока.
    @return string - заголовок рекламного блока.
     */
    public String GetTitle()
    {
        return m_title;
    }

    /*
    Возвращает описание рекламного блока.
    @return string - описание рекламного блока.
     */
    public String GetDescription()
    {
        return m_description;
    }

    /*
    Возвращает ширину рекламного блока.
    @return int - ширина рекламного блока.
     */
    public int GetScreenWidth()
    {
        return m_screenWidth;
    }

    /*
    Возвращает высоту рекламного блока.
    @return int - высота рекламного блока.
     */
    public int GetScreenHeight()
    {
        return m_screenHeight;
    }

    /*
    Возвращает рейтинг рекламного пакета.
    @return int - рейтинг рекламного пакета.
     */
    public int GetStarProgress()
    {
        return m_starProgress;
    }

    public void SetBitmapIcon(Bitmap bitmap)
    {
        m_bitmapIcon = bitmap;
    }

    public Bitmap GetBitmapIcon()
    {
        return m_bitmapIcon;
    }

    public void SetBitmapScreen(Bitmap bitmap)
    {
        m_bitmapScreen = bitmap;
    }

    public Bitmap GetBitmapScreen()
    {
        return m_bitmapScreen;
    }

    public String GetError()
    {
        return m_errorParse;
    }

    /*
    Разбирает строку в формате json.
    @param[in] jsonObject - строка в формате json.
     */
    public String ParseJson(EAdNetworkType network, String jsonObject)
    {
        // Clearing first means a call that finds neither E nor B returns empty text with every
        // field at its default.
        Clear();

        try{

            // Cross-promotion text is the block itself; for other networks the outer object
            // carries an error under E and the block text under B.
            if (network == EAdNetworkType._CROSS_PROMOTION)
            {
                return ParseJson(jsonObject);
            }
            else
            {
                JSONObject json = new JSONObject(jsonObject);

                // A non-empty E stops here and becomes the error; an empty E falls through to B.
                if (json.has("E") &&
                        !json.getString("E").isEmpty())
                {
                    m_errorParse = "ERROR CODE : 100049987 " + json.getString("E");
                    return m_errorParse;
                }

                if (json.has("B"))
                    return ParseJson(json.getString("B"));
            }
        } catch (JSONException e) {
            m_errorParse = "ERROR CODE : 1000417 " + e.getMessage();
            PrineRa.PrintLog("BlockInfo", "ParseJson", "401: " + e.getMessage());
            PrineRa.CrashError("BlockInfo", "ParseJson", "401", e.getMessage());
            return m_errorParse;
        }

        return m_errorParse;
    }

    /**
     * Keys Y, V, I, S, C, T and D must all be present, since getString throws on a missing one;
     * fields read before that key stay set.
     */
    private String ParseJson(String jsonObject)
    {
        try {
            JSONObject block = new JSONObject(jsonObject);

            m_yovoAdId = block.getString("Y");
            m_urlVideo = block.getString("V");
            m_urlIcon = GetCreateUrlImage(block, "I");
            m_urlScreen = GetCreateUrlImage(block, "S");
            // With C "/c?x=1", token "tk" and Y "42", this is the click domain followed by
            // "/c?x=1&t=tk&a=42".
            m_urlClick = GetCreateUrlClick(block) + "&a=" + m_yovoAdId;
            m_title = block.getString("T");
            m_description = block.getString("D");

            // Runs only after V and S are stored, because the size is read from those names.
            Parse();
        }
        catch (JSONException e) {
            m_errorParse = "ERROR CODE : 10009854 " + e.getMessage();
            PrineRa.PrintLog("BlockInfo", "ParseJson", "402: " + e.getMessage());
            PrineRa.CrashError("BlockInfo", "ParseJson", "402", e.getMessage());
            return m_errorParse;
        }

        return m_errorParse;
    }

    private String GetCreateUrlImage(JSONObject obj, String key) throws JSONException
    {
        // An empty value stays empty rather than becoming a bare domain.
        String url_image = obj.getString(key);
        if (!url_image.isEmpty())
            url_image = m_domenUrlImage + url_image;
        return url_image;
    }

    private String GetCreateUrlClick(JSONObject obj) throws JSONException
    {
        // Reads the token through the PrineRa instance, so one must have been constructed.
        return m_domenUrlClick + obj.getString("C") + "&t=" + PrineRa._get().m_prineRaToken;
    }

    /**
     * Catches every exception, not just JSON ones, so any failure in the inner parse ends as 403
     * error text.
     */
    public String ParseJsonGameTop(String jsonObject)
    {
        try {
            return ParseJsonGameTop2(jsonObject);
        } catch (Exception e) {
            m_errorParse = "ERROR CODE : 1000555 " + e.getMessage();
            PrineRa.PrintLog("BlockInfo", "ParseJsonGameTop", "403: " + e.getMessage());
            PrineRa.CrashError("BlockInfo", "ParseJsonGameTop", "403", e.getMessage());
            return m_errorParse;
        }
    }

    private String ParseJsonGameTop2(String jsonObject)
    {
        Clear();
        try
        {
            JSONObject obj = new JSONObject(jsonObject);

            m_urlIcon = GetCreateUrlImage(obj, "I");
            m_title = obj.getString("T");
            m_urlClick = GetCreateUrlClick(obj);

            // The ad id is the "a=" parameter in the first part of the click query
            String buffer[] = obj.getString("C").split("&");
            m_yovoAdId = buffer[0];
            // For C "go?a=77&b=2" the first part is "go?a=77" and the id is "77"; with no "a=" the
            // index is -1, so only the first character is dropped.
            m_yovoAdId = m_yovoAdId.substring(m_yovoAdId.indexOf("a=") + 2);

            m_starProgress = obj.getInt("R");

            // Game-top icons get a fixed 96 by 96 size instead of one read from a name.
            m_screenWidth = 96;
            m_screenHeight = 96;
        }
        catch (JSONException e) {
            m_errorParse = "ERROR CODE : 105363454 " + e.getMessage();
            PrineRa.PrintLog("BlockInfo", "ParseJsonGameTop2", "404: " + e.getMessage());
            PrineRa.CrashError("BlockInfo", "ParseJsonGameTop2", "404", e.getMessage());
            return m_errorParse;
        }
        return m_errorParse;
    }

    /*
    Очищает переменные рекламного блока.
     */
    private void Clear()
    {
        // Resets everything a parse writes, including the bitmaps and the error, so nothing from a
        // previous ad survives.
        m_yovoAdId = "";
        m_urlClick = "";
        m_urlIcon = "";
        m_urlScreen = "";
        m_urlVideo = "";
        m_title = "---";
        m_description = "-----";
        m_screenWidth = 0;
        m_screenHeight = 0;
        m_starProgress = 0;
        m_bitmapIcon = null;
        m_bitmapScreen = null;
        m_errorParse = "";
    }

    /**
     * Reads the size from a name such as "clip_320x480.mp4": the last _ part is "320x480.mp4", the
     * text before the first dot is "320x480", and splitting on x gives 320 and 480.
     */
    private void Parse()
    {
        // GET: SIZE:
        String buffer[] = null;
        // The video name wins when present; otherwise the screenshot name is used.
        if (!m_urlVideo.equals(""))
            buffer = m_urlVideo.split("_");
        else
            buffer = m_urlScreen.split("_");

        if (buffer != null && buffer.length > 0)
        {
            buffer = buffer[buffer.length-1].split("\\.");
            if (buffer != null && buffer.length > 0)
            {
                buffer = buffer[0].split("x");
                // Exactly two x-separated parts are needed, so "320x480x2" gives no size.
                if (buffer != null && buffer.length == 2)
                {
                    // A name whose last part is not WxH numbers gives no size, as one without an x.
                    try
                    {
                        m_screenWidth = Integer.parseInt(buffer[0]);
                        m_screenHeight = Integer.parseInt(buffer[1]);
                    }
                    catch (NumberFormatException e)
                    {
                        // Since Clear set both values to zero, a failure on either number leaves
                        // the size at 0 by 0.
                        m_screenWidth = 0;
                    }
                }
            }
        }
    }

} // class BlockInfo
