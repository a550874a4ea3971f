/*
 * Drives a game-top ad from load to close under Robolectric. Two game blocks go into slot 3, the
 * ad loads them, and showing it adds exactly one clickable badge icon. The icon's centre must land
 * on a transparent pixel of the background artwork, while the artwork's corner stays opaque.
 * Tapping the badge starts the game list activity, which is built from that same intent. Its rows
 * are found by title, and tapping one opens that game's click URL. Pressing back finishes the
 * list.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.ExampleGameTop_GAME_OFFERS;
import com.prinera.yovoplugin.yovoImplementations.view.YGameListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class GameTopTest extends GameTest
{
    /** A game-top block info, one game as BlockInfo.ParseJsonGameTop reads it. */
    private static String Game(String id)
    {
        // The id goes into both the title and the click query, so the row titled "Game 12" and a
        // URL with a=12 come from the same block.
        return "{\"I\":\"icon.png\",\"T\":\"Game " + id + "\",\"C\":\"click?a=" + id + "&g=top\",\"R\":4}";
    }

    /** The tappable row of the listed game with this title (which the player sees). */
    private static View Row(View root, String title)
    {
        for (TextView t : Find(root, TextView.class))
            if (t.isShown() && title.contentEquals(t.getText()))
            {
                // The walk starts at the text view itself, because it may be the clickable view;
                // from there it climbs parents until one has a click listener.
                View row = t;
                while (!row.hasOnClickListeners())
                    row = (View) row.getParent();
                return row;
            }
        // Reached only when no visible text view has exactly this title; hidden ones are skipped
        // by isShown.
        throw new AssertionError(title + " is not listed");
    }

    @Test
    public void BadgeListTapAndClose() throws Exception
    {
        m_prineRa.AddBlockInfo(3, Game("11"));
        m_prineRa.AddBlockInfo(3, Game("12"));
        Calls ad = new Calls();
        ExampleGameTop_GAME_OFFERS top = new ExampleGameTop_GAME_OFFERS(ad, 0);
        top.Load("", 1);
        // Both outcomes end the wait, and the next assertion prints the recorded calls, so a
        // failed load shows its reason.
        WaitFor(() -> ad.Has("OnLoaded") || ad.HasPrefix("OnFailedToLoad"));
        assertTrue(ad.ml_calls.toString(), ad.Has("OnLoaded"));

        // Taken before Show, so images already on screen are not counted as the badge.
        List<ImageView> before = Shown(ImageView.class);
        top.Show(EGravity._BOTTON_LEFT.ordinal());
        Idle();
        assertTrue(ad.Has("OnShowing"));
        List<ImageView> badge = new ArrayList<ImageView>();
        for (ImageView v : Shown(ImageView.class))
            if (!before.contains(v) && v.hasOnClickListeners())
                badge.add(v);
        assertEquals(1, badge.size());
        // The main background lies over the icon; at bottom-left its artwork is not flipped, and
        // the icon shows through the artwork's window.
        ImageView icon = badge.get(0);
        // Child index 2 of the icon's parent is taken as the background, so this depends on the
        // badge layout's child order.
        ImageView bg = (ImageView) ((ViewGroup) icon.getParent()).getChildAt(2);
        BufferedImage art = ImageIO.read(m_activity.getResources().openRawResource(R.drawable.glbgmain));
        // Art pixels per layout pixel; for example, 600-wide art on a 300-wide view gives 2.0.
        float scale = (float) art.getWidth() / bg.getLayoutParams().width;
        // The icon's centre relative to the background, in art pixels; for example, (40 - 10 + 60
        // / 2) * 2 = 120.
        int x = (int) ((icon.getX() - bg.getX() + icon.getLayoutParams().width / 2F) * scale);
        int y = (int) ((icon.getY() - bg.getY() + icon.getLayoutParams().height / 2F) * scale);
        // The top 8 bits of the ARGB value are alpha, so 0 means fully transparent.
        assertEquals(0, art.getRGB(x, y) >>> 24);
        // An opaque corner keeps the previous check from passing on art that is transparent
        // everywhere.
        assertEquals(255, art.getRGB(0, 0) >>> 24);
        badge.get(0).performClick();
        assertTrue(ad.Has("OnClicked"));
        Intent start = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(YGameListView.class.getName(), start.getComponent().getClassName());

        // The list is built from the intent the tap started, so it opens as the game's activity
        // would open it.
        YGameListView list = Robolectric.buildActivity(YGameListView.class, start).setup().get();
        View root = list.getWindow().getDecorView();
        View row11 = Row(root, "Game 11");
        View row12 = Row(root, "Game 12");
        // The first image view of each row is its icon; both must have loaded before a tap.
        WaitFor(() -> Find(row11, ImageView.class).get(0).getDrawable() != null
                && Find(row12, ImageView.class).get(0).getDrawable() != null);

        row12.performClick();
        assertTrue(ad.Has("OnClickedGameList 12"));
        Intent browser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The game's own click path, with "&t=tok" appended after its query.
        assertEquals(ms_url + "click?a=12&g=top&t=tok", browser.getDataString());

        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertTrue(ad.Has("OnDestroy"));
    }
}
