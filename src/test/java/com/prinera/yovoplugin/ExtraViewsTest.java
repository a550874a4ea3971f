/*
 * Tests three pieces of the plug-in's UI on the fresh plug-in that GameTest builds, with callbacks
 * recorded by its Calls client: the rating overlay, the quit dialog and the camera permission
 * screen. The overlay is found as the newest child of the game's content view, and its images are
 * checked by the drawable resource each was made from. The quit dialog is taken as the latest
 * AlertDialog after idling the main looper. The permission screen is built from the Intent that
 * CheckPermissionCamera recorded, then given answers directly.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinera.yovoplugin.extra.RequestPermissionView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** The rating overlay, the quit dialog and the camera permission screen. */
public class ExtraViewsTest extends GameTest
{
    /**
     * Lit and unlit drawables for stars 1 to 5, indexed 0 to 4.
     */
    private static final int[] STARS_ON = {R.drawable.rate_star_1_on, R.drawable.rate_star_2_on,
            R.drawable.rate_star_3_on, R.drawable.rate_star_4_on, R.drawable.rate_star_5_on};
    private static final int[] STARS_OFF = {R.drawable.rate_star_1_off, R.drawable.rate_star_2_off,
            R.drawable.rate_star_3_off, R.drawable.rate_star_4_off, R.drawable.rate_star_5_off};

    /**
     * Compares images by the resource id each drawable came from, not by pixels.
     */
    private static int Res(ImageView v)
    {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** RateApp(language), then the overlay it added over the game: its images in drawing order. */
    private List<ImageView> RateApp(int language)
    {
        m_prineRa.RateApp(language);
        Idle();
        ViewGroup content = m_activity.findViewById(android.R.id.content);
        // The last child is the view added most recently, so a second RateApp call returns the new
        // overlay.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay.isShown());
        return Find(overlay, ImageView.class);
    }

    /** Stars 1..lit on, the rest off. */
    private static void AssertStars(List<ImageView> images, int lit)
    {
        // Stars are images 2 to 6, after the background and close button; with lit 3, indices 2 to
        // 4 must be lit and 5 to 6 unlit.
        for (int i = 0; i < 5; i++)
            assertEquals("star " + (i + 1), i < lit ? STARS_ON[i] : STARS_OFF[i], Res(images.get(2 + i)));
    }

    @Test
    public void RateAppStarsSubmitAndClose()
    {
        // Images: background, close, stars 1..5, submit, the submit's text in the language.
        List<ImageView> images = RateApp(30);
        // The submit image stays hidden until at least one star is lit.
        ImageView submit = images.get(7);
        AssertStars(images, 0);
        assertFalse(submit.isShown());

        // Index 4 is star 3, so three stars light; language 30 shows the rate_lang_ru text image
        // at index 8.
        images.get(4).performClick();
        AssertStars(images, 3);
        assertTrue(submit.isShown());
        assertEquals(R.drawable.rate_lang_ru, Res(images.get(8)));
        images.get(6).performClick();
        AssertStars(images, 5);
        // Clicking star 5 while five are lit clears the rating, which hides submit again.
        images.get(6).performClick();          // the lit star again clears the rating
        AssertStars(images, 0);
        assertFalse(submit.isShown());
        // Star 4, then submit, reports OnRateApp 4 and hides the whole overlay.
        images.get(5).performClick();
        submit.performClick();
        Idle();
        assertEquals(Arrays.asList("OnRateApp 4"), m_client.ml_calls);
        assertFalse(images.get(0).isShown());

        // A language without texts (42, Unknown) gets the English default; closing reports 0.
        String ruTitle = Find((View) images.get(0).getParent(), TextView.class).get(0).getText().toString();
        List<ImageView> en = RateApp(42);
        en.get(2).performClick();
        assertEquals(R.drawable.rate_lang_en, Res(en.get(8)));
        // The title differs from the language-30 one, so the texts follow the language.
        assertNotEquals(ruTitle, Find((View) en.get(0).getParent(), TextView.class).get(0).getText().toString());
        // Index 1 is the close button, which reports 0.
        en.get(1).performClick();
        Idle();
        assertEquals(Arrays.asList("OnRateApp 4", "OnRateApp 0"), m_client.ml_calls);
        assertFalse(en.get(0).isShown());
    }

    private static AlertDialog QuitDialog(PrineRa prineRa, int language)
    {
        prineRa.AppQuitTry(language);
        Idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Title, message, exit and continue texts. */
    private static List<String> Texts(AlertDialog dialog)
    {
        // Order: title, message, positive button, negative button.
        return Arrays.asList(shadowOf(dialog).getTitle().toString(), shadowOf(dialog).getMessage().toString(),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString(),
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void AppQuitTryExitContinueAndBack()
    {
        AlertDialog ru = QuitDialog(m_prineRa, 30);
        List<String> ruTexts = Texts(ru);
        // The positive button reports 0.
        ru.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Idle();
        assertFalse(ru.isShowing());

        // English (10) has no constant and gets the default, as Unknown (42) does; both differ from Russian.
        AlertDialog en = QuitDialog(m_prineRa, 10);
        List<String> enTexts = Texts(en);
        // Every one of the four texts must differ between the two languages.
        for (int i = 0; i < 4; i++)
            assertNotEquals(ruTexts.get(i), enTexts.get(i));
        // The negative button reports 2.
        en.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Idle();

        AlertDialog unknown = QuitDialog(m_prineRa, 42);
        assertEquals(enTexts, Texts(unknown));
        // Only a key-down for Back is sent; it closes the dialog and reports 3.
        unknown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Idle();
        assertFalse(unknown.isShowing());
        assertEquals(Arrays.asList("OnAppTryQuit 0", "OnAppTryQuit 2", "OnAppTryQuit 3"), m_client.ml_calls);
    }

    @Test
    public void CheckPermissionCameraAsksAndCloses()
    {
        // The screen is an activity that the test builds itself from the recorded Intent.
        m_prineRa.CheckPermissionCamera();
        Intent intent = shadowOf(m_activity).getNextStartedActivity();
        assertEquals(RequestPermissionView.class.getName(), intent.getComponent().getClassName());
        String[] camera = {Manifest.permission.CAMERA};
        // A new view is built for each answer; whether granted or denied, it finishes once the
        // answer arrives.
        for (int answer : new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED})
        {
            RequestPermissionView view = Robolectric.buildActivity(RequestPermissionView.class, intent).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(view).getLastRequestedPermission();
            assertArrayEquals(camera, asked.requestedPermissions);
            assertFalse(view.isFinishing());
            // The answer goes back under the request code the view asked with.
            view.onRequestPermissionsResult(asked.requestCode, camera, new int[] {answer});
            assertTrue(view.isFinishing());
        }

        // Already granted: it closes without asking.
        shadowOf(m_activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RequestPermissionView view = Robolectric.buildActivity(RequestPermissionView.class, intent).setup().get();
        assertNull(shadowOf(view).getLastRequestedPermission());
        assertTrue(view.isFinishing());
    }
}
