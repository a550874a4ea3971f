package com.prinera.yovoplugin.extra;

import android.content.Intent;
import android.net.Uri;

import com.prinera.yovoplugin.PrineRa;

import java.io.File;

/**
 * Sharing for PrineRa and ClientSDK: a share chooser started from PrineRa.GetA(), so
 * PrineRa must have been constructed (as for ClientSDK's other calls that open a view).
 */
public class Shareds
{
    public static void SharedLink(String p_subject, String p_link)
    {
        Shared(p_subject, p_link, null);
    }

    /**
     * When the first string names an existing file (ClientSDK's droid_path), that image is sent
     * as the stream; otherwise it is the subject. The other two go into the text, one a line, so
     * nothing given is lost.
     */
    public static void SharedImage(String p_subject, String p_text, String p_image)
    {
        File l_image = new File(p_subject);
        if (l_image.isFile())
            Shared(null, p_text + "\n" + p_image, SharedsProvider.GetUri(l_image));
        else
            Shared(p_subject, p_text + "\n" + p_image, null);
    }

    private static void Shared(String p_subject, String p_text, Uri p_stream)
    {
        Intent l_intent = new Intent(Intent.ACTION_SEND);
        l_intent.setType(p_stream == null ? "text/plain" : "image/*");
        l_intent.putExtra(Intent.EXTRA_SUBJECT, p_subject);
        l_intent.putExtra(Intent.EXTRA_TEXT, p_text);
        if (p_stream != null)
        {
            l_intent.putExtra(Intent.EXTRA_STREAM, p_stream);
            l_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        PrineRa.GetA().startActivity(Intent.createChooser(l_intent, null));
    }
}
