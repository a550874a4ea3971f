package com.prinera.yovoplugin.extra;

import android.content.Intent;

import com.prinera.yovoplugin.PrineRa;

/**
 * Share jobs of PrineRa and ClientSDK: a plain-text share chooser started from PrineRa.GetA(), so
 * PrineRa must have been constructed (as for ClientSDK's other jobs that open a view).
 */
public class Shareds
{
    public static void SharedLink(String p_subject, String p_link)
    {
        Shared(p_subject, p_link);
    }

    /**
     * The first string is the subject; the other two go into the text, one a line, so nothing
     * given is lost.
     */
    public static void SharedImage(String p_subject, String p_text, String p_image)
    {
        Shared(p_subject, p_text + "\n" + p_image);
    }

    private static void Shared(String p_subject, String p_text)
    {
        Intent l_intent = new Intent(Intent.ACTION_SEND);
        l_intent.setType("text/plain");
        l_intent.putExtra(Intent.EXTRA_SUBJECT, p_subject);
        l_intent.putExtra(Intent.EXTRA_TEXT, p_text);
        PrineRa.GetA().startActivity(Intent.createChooser(l_intent, null));
    }
}
