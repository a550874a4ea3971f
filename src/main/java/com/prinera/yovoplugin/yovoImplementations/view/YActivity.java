/*
 * Base activity for full-screen ad views. onCreate hides the title and status bar, caches a
 * DisplayInfo in a static field, locks the orientation, builds the main frame and starts a timer.
 * A subclass adds its local frame with CreateFrameLocal and calls OnResume2. OnResume2 builds the
 * layout once, using an extra stored on the activity's own Intent, and closes the activity if a
 * click already sent the user elsewhere. The layout helpers size each view as a fraction of the
 * display height and place it by fractions of the display, and Quit stops the timer, finishes and
 * notifies mi_onView.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinera.yovoplugin.R;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.core.DisplayInfo;
import com.prinera.yovoplugin.core.TimerThread;
import com.prinera.yovoplugin.enums.EPivol;

public abstract class YActivity extends Activity
{

    /**
     * This field is static, so it is shared by every view instance. Quit calls it without a null
     * check, so it has to be set before the user can close the view.
     */
    protected static IOnView mi_onView = null;

    /**
     * Both keys are extras written into this activity's own Intent: isDrawUI marks that CreateUI
     * has run, and isClick marks that a click opened an external view.
     */
    public static final String mk_isDrawUI = "isDrawUI";
    public static final String mk_isClick = "isClick";

    /**
     * This field is static and only filled when null, so the first onCreate fixes the display data
     * that every later instance reuses.
     */
    public static DisplayInfo mc_displayInfo = null;
    /**
     * TimerEnd sets this to -1 once the countdown reaches zero.
     */
    protected static int m_timeToClose = 0;

    protected FrameLayout m_frameMain = null;  // Главный фрейм
    protected FrameLayout m_frameLocal = null;  // Локальный фрейм

    protected YImageView m_icon = null;       // иконка
    protected ImageView m_screen = null;     // картинка
    protected YImageView m_install = null;    // кнока Установить

    protected TextView m_textTitle = null;    // текст заголовка
    protected TextView m_textDesc = null;     // текст describe
    protected ImageView m_close = null;       // кнопка закрыть
    protected ImageView m_logoPrinera = null; // логотип корпарции

    protected TextView m_textTimer = null;    // тайм-аут
    protected TimerThread m_timerThread = null;
    //----------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle a_savedInstanceState)
    {
        super.onCreate(a_savedInstanceState);

        //скрываем заголовок приложения
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN also hides the status bar, on top of the missing title set just above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if(mc_displayInfo == null)
        {
            try
            {
                // The clone keeps later changes, such as the navigation bar state stored by
                // SetNavigationBarStatus, away from the object PrineRa holds. If clone throws, the
                // error is recorded and PrineRa's own object is used directly instead.
                mc_displayInfo = (DisplayInfo)PrineRa.GetDisplayInfo().clone();
            }
            catch (Exception e)
            {
                PrineRa.CrashError(this.getClass().getName(), "onCreate", "416", e.getMessage());
                mc_displayInfo = PrineRa.GetDisplayInfo();
            }
        }

        // 1 - портретная, 2 - альбомная
        switch (mc_displayInfo._ORIENTATION)
        {
            // Any value other than 1 or 2 leaves the requested orientation unchanged.
            case 1 : setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);break;
            case 2 : setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);break;
        }

        // The main frame fills its parent, and CreateFrameLocal adds the local frame inside it.
        m_frameMain = new FrameLayout(this);
        m_frameMain.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Each activity gets its own timer, and Quit stops it.
        m_timerThread = TimerThread.Init();
    }

    /**
     * This must run before OnResume2 first builds the UI, because every layout helper adds its
     * views to m_frameLocal.
     */
    protected void CreateFrameLocal(int a_color)
    {
        m_frameLocal = new FrameLayout(this);
        m_frameLocal.setBackgroundColor(a_color);
        m_frameMain.addView(m_frameLocal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
    //----------------------------------------------------------------------------------------------------------
    @Override
    public void onResume()
    {
        super.onResume();
    }
    //----------------------------------------------------------------------------------------------------------
    protected void OnResume2()
    {
        // The layout is built once per Intent, because CreateUI sets isDrawUI and later resumes
        // then skip it.
        if (!getIntent().getBooleanExtra(mk_isDrawUI, false))
            CreateUI();

        // When a click has already opened an external view, coming back to this activity closes it
        // right away.
        if (getIntent().getBooleanExtra(mk_isClick,false))
            Quit();

        // This reapplies the stored navigation bar state on every resume, after CreateUI has
        // hidden the bar.
        SetNavigationBarStatus(mc_displayInfo._IS_NAVIGATION_BAR_SHOW);
    }
    //----------------------------------------------------------------------------------------------------------
    protected abstract void OnShowing();
    //----------------------------------------------------------------------------------------------------------
    private void CreateUI()
    {
        // The subclass hook runs before the drawn flag is set and before any view is laid out.
        OnShowing();

        getIntent().putExtra(mk_isDrawUI, true);

        switch (mc_displayInfo._ORIENTATION)
        {
            case 1 :
            {
                // The navigation bar is hidden for both layouts. Any other orientation value
                // builds no layout at all, but the drawn flag is already set.
                SetNavigationBarStatus(false);
                SetOrientationPortrait();
                break;
            }
            case 2 :
            {
                SetNavigationBarStatus(false);
                SetOrientationLandscape();
                break;
            }
        }
    }
    //----------------------------------------------------------------------------------------------------------
    protected void SetNavigationBarStatus(boolean a_show)
    {
        // API levels 12 to 18 get raw visibility values, and 19 or later get the immersive flag
        // set. On level 11 or lower the window is left alone, but the choice is still stored.
        if(a_show)
        {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19)
                getWindow().getDecorView().setSystemUiVisibility(0);
            else if (Build.VERSION.SDK_INT >= 19)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        else
        {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19)
                getWindow().getDecorView().setSystemUiVisibility(8);
            else if (Build.VERSION.SDK_INT >= 19)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // The choice is stored in mc_displayInfo, so OnResume2 applies it again on the next
        // resume.
        mc_displayInfo.SetNavigationBarStatus(a_show);
    }

    //----------------------------------------------------------------------------------------------------------
    protected void SetOrientationPortrait()
    {
        // создание анимированного фона
        YImageView animStar1 = CreateYovoImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.044f, 0.5f, 0.67f, EPivol._CENTER, EPivol._CENTER);

        // создание анимированных звезд
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.044f, 0.5f, 0.67f, EPivol._CENTER, EPivol._CENTER).setX(animStar1.m_posX-(int)(animStar1.m_width * 2.6f));
        // Four more stars sit in the same row as animStar1, offset by ±1.3 and ±2.6 star widths.
        // With a width of 80 px that gives offsets of 104 and 208 px.
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.044f, 0.5f, 0.67f, EPivol._CENTER, EPivol._CENTER).setX(animStar1.m_posX-(int)(animStar1.m_width * 1.3f));
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.044f, 0.5f, 0.67f, EPivol._CENTER, EPivol._CENTER).setX(animStar1.m_posX+(int)(animStar1.m_width * 1.3f));
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.044f, 0.5f, 0.67f, EPivol._CENTER, EPivol._CENTER).setX(animStar1.m_posX+(int)(animStar1.m_width * 2.6f));

        // иконка
        m_icon = CreateYovoImageView(m_frameLocal, (-1), 1, 1, 0.144f, 0.5f, 0.44f, EPivol._CENTER, EPivol._CENTER);
        // OnClickView is a subclass hook, so what a tap on the icon does depends on the subclass.
        OnClickView(m_icon.m_image);

        // нок фон
        ImageView fon1 = CreateImageView(m_frameLocal, R.drawable.fon, 16, 16, 0.144f, 0.5f, 1f, EPivol._CENTER, EPivol._BOTTON);
        // The 16x16 background is tinted dark and stretched seven times wide, with its bottom edge
        // pinned at the bottom of the display.
        fon1.setColorFilter(Color.parseColor("#343434"));
        fon1.setScaleX(7f);

        // установить кнока
        m_install = CreateYovoImageView(m_frameLocal, R.drawable.but_install, 420, 110, 0.087f, 0.5f, 0.972f, EPivol._CENTER, EPivol._BOTTON);
        OnClickView(m_install.m_image);

        // текст заголовка
        m_textTitle = CreateTextView(m_frameLocal, 0.034f, 1, 0, 0.59f);
        m_textTitle.setTextColor(Color.parseColor("#DFDFDF"));

        // текст описания
        m_textDesc = CreateTextView(m_frameLocal, 0.0233f, 1, 0, 0.695f);
        m_textDesc.setTextColor(Color.parseColor("#CFCFCF"));

        //Кнока закрыть
        m_close = CreateImageView(m_frameLocal, R.drawable.but_close, 128, 128, 0.050f, 0.008f, 0.008f, EPivol._LEFT, EPivol._TOP);
        // The close button quits right away when tapped, and TimerEnd makes it visible once the
        // countdown ends.
        m_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Quit();
            }
        });

        // Ковенантный логотип
        CreateImageView(m_frameLocal, R.drawable.logo_prinera, 228, 40, 0.0144f, 0.03f, 0.85f, EPivol._LEFT, EPivol._BOTTON);
    }
    //----------------------------------------------------------------------------------------------------------
    protected void SetOrientationLandscape()
    {
        // нок фон
        ImageView fon1 = CreateImageView(m_frameLocal, R.drawable.fon, 16, 16, 0.28f, 0.5f, 1f, EPivol._CENTER, EPivol._BOTTON);
        fon1.setColorFilter(Color.parseColor("#343434"));
        fon1.setScaleX(10f);

        // создание анимированного фона
        YImageView animStar1 = CreateYovoImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER);

        // создание анимированных звезд
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER)
                .setX(animStar1.m_posX - (int) (animStar1.m_width * 2.6f));
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER)
                .setX(animStar1.m_posX - (int) (animStar1.m_width * 1.3f));
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER)
                .setX(animStar1.m_posX + (int) (animStar1.m_width * 1.3f));
        CreateImageView(m_frameLocal, R.drawable.glstar1, 1, 1, 0.08f, 0.5f, 0.89f, EPivol._CENTER, EPivol._CENTER)
                .setX(animStar1.m_posX + (int) (animStar1.m_width * 2.6f));

        // иконка
        m_icon = CreateYovoImageView(m_frameLocal, (-1), 1, 1, 0.21f, 0.5f, 0.735f, EPivol._RIGHT, EPivol._TOP);
        // The icon is right-pivoted and moved left by four star widths, and the install button
        // below is left-pivoted and moved right by the same amount, so the two sit on either side
        // of the centre.
        m_icon.m_image.setX(m_icon.m_posX - (int) (animStar1.m_width * 4f));
        OnClickView(m_icon.m_image);

        // установить кнока
        m_install = CreateYovoImageView(m_frameLocal, R.drawable.but_download, 1, 1, 0.21f, 0.5f, 0.735f, EPivol._LEFT, EPivol._TOP);
        m_install.m_image.setX(m_install.m_posX + (int) (animStar1.m_width * 4f));
        OnClickView(m_install.m_image);

        // текст заголовка
        m_textTitle = CreateTextView(m_frameLocal, 0.05f, 1, 0, 0.75f);
        m_textTitle.setTextColor(Color.parseColor("#CCCCCC"));

        // текст описания
        m_textDesc = CreateTextView(m_frameLocal, 0.0377f, 1, 0, 0.944f);
        m_textDesc.setTextColor(Color.parseColor("#BBBBBB"));

        //Кнока закрыть
        m_close = CreateImageView(m_frameLocal, R.drawable.but_close, 128, 128, 0.089f, 0.005f, 0.005f, EPivol._LEFT, EPivol._TOP);
        m_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Quit();
            }
        });

        // Ковенантный логотип
        CreateImageView(m_frameLocal, R.drawable.logo_prinera, 228, 40, 0.0233f, 0.03f, 0.975f, EPivol._LEFT, EPivol._TOP);
    }
    //----------------------------------------------------------------------------------------------------------
    /**
     * The block's screen at the top, above the card; a tap opens the click URL. If this throws,
     * the screenshot is left out and the rest of the layout still builds.
     */
    protected void AddScreen(BlockInfo a_blockInfo, boolean a_isPortrait)
    {
        try {
            // In portrait the screenshot is scaled to full width, and l_h is its height as a
            // fraction of the display height. A 1200x800 screenshot on a 1080x1920 display gives
            // 720 / 1920 = 0.375. Landscape uses a fixed 0.721 height fraction instead.
            float l_h = a_isPortrait
                    ? ((float)mc_displayInfo._WIDTH / (float)a_blockInfo.GetScreenWidth() * (float)a_blockInfo.GetScreenHeight()) / (float)mc_displayInfo._HEIGHT
                    : 0.721F;
            // The id -1 loads no drawable, because the bitmap is set on the next line. The
            // screen's pixel width and height are passed as the ratio, so its aspect is kept at
            // height l_h.
            m_screen = CreateImageView(m_frameLocal, -1, a_blockInfo.GetScreenWidth(), a_blockInfo.GetScreenHeight(), l_h, 0.5F, 0F, EPivol._CENTER, EPivol._TOP);
            m_screen.setImageBitmap(a_blockInfo.GetBitmapScreen());
            // The screenshot gets the same subclass tap handling as the icon and the install
            // button.
            OnClickView(m_screen);
        }
        catch (Exception e){}
    }
    //----------------------------------------------------------------------------------------------------------
    protected void TimerEnd(int p_timeLeft){
        // A positive value shows the seconds left. Zero or less hides the timer, reveals the close
        // button and marks m_timeToClose as finished.
        if(p_timeLeft > 0){
            m_textTimer.setText(String.valueOf(p_timeLeft));
        } else {
            m_textTimer.setVisibility(View.GONE);
            m_close.setVisibility(View.VISIBLE);
            m_timeToClose = -1;
        }
    }
    //----------------------------------------------------------------------------------------------------------
    protected ImageView CreateImageView(FrameLayout a_frame, int a_resurseID, float a_wRatio, float a_hRatio, float a_sizeRatio, float a_poX, float a_poY, EPivol a_pivotX, EPivol a_pivotY)
    {
        //создаем изображение
        ImageView image = new ImageView(this);
        // Only positive ids load a drawable, so callers pass -1 for images whose bitmap is set
        // later.
        if(a_resurseID > 0) image.setImageResource(a_resurseID);

        float ratio = a_wRatio / a_hRatio;
        // Since a_hRatio cancels out, the height is display height times a_sizeRatio, and the
        // width is that height times wRatio/hRatio. On a 1920 px tall display, the install button
        // at 0.087 with a 420x110 ratio comes out at 167.04 by about 637.8, which is truncated to
        // 167 by 637.
        float height = mc_displayInfo._HEIGHT * a_hRatio / a_hRatio * a_sizeRatio;
        float width = ratio * height;

        YImageView.SetSize(image, (int)width, (int)height);
        // The pivot gets the untruncated float size, while SetSize received the truncated ints.
        YImageView.SetPivol(image, a_pivotX, a_pivotY, width, height);
        YImageView.SetPos(mc_displayInfo, image, a_poX, a_poY);

        a_frame.addView(image);

        return image;
    }
    //----------------------------------------------------------------------------------------------------------
    public YImageView CreateYovoImageView(FrameLayout a_frame, int a_resurseID, float a_wRatio, float a_hRatio, float a_sizeRatio, float a_poX, float a_poY, EPivol a_pivotX, EPivol a_pivotY)
    {
        //создаем изображение
        YImageView image = new YImageView(this, a_resurseID);
        if(a_resurseID > 0) image.m_image.setImageResource(a_resurseID);

        float ratio = a_wRatio / a_hRatio;
        float height = mc_displayInfo._HEIGHT * a_hRatio / a_hRatio * a_sizeRatio;
        float width = ratio * height;

        image.SetSize((int)width, (int)height);
        image.SetPivol(a_pivotX, a_pivotY);
        image.SetPos(mc_displayInfo, a_poX, a_poY);

        a_frame.addView(image.m_image);

        return image;
    }
    //----------------------------------------------------------------------------------------------------------
    protected TextView CreateTextView(FrameLayout a_frame, float a_size, int a_grivity, float a_poX, float a_poY)
    {
        TextView textView = new TextView(this);
        // The text size in dip is the fraction a_size times display height divided by _DPI, so the
        // text scales with the display height.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a_size * mc_displayInfo._HEIGHT / mc_displayInfo._DPI);
        textView.setGravity(a_grivity);                        // гравитация

        // The view is added before its margins are set, because getLayoutParams has no value until
        // addView gives the view the frame's default params.
        a_frame.addView(textView);
        ((ViewGroup.MarginLayoutParams)textView.getLayoutParams()).setMargins((int)(a_poX * mc_displayInfo._WIDTH),(int)(a_poY * mc_displayInfo._HEIGHT),0,0);

        return textView;
    }
    //----------------------------------------------------------------------------------------------------------
    protected abstract void OnClickView(ImageView a_imageView);
    //----------------------------------------------------------------------------------------------------------
    protected void OnClick(String a_url)
    {
        // The click is flagged before leaving, so OnResume2 closes this activity when the user
        // comes back.
        getIntent().putExtra(mk_isClick,true);

        final Intent intentClick = new Intent(Intent.ACTION_VIEW, Uri.parse(a_url));

        try
        {
            startActivity(intentClick);
        }
        catch (Exception e)
        {
            try
            {
                PrineRa.CrashError(this.getClass().getName(), "OnClick","410",e.getMessage());
                // If no activity takes the plain view Intent, the error is recorded and the same
                // Intent is offered through a chooser. A second failure is only recorded.
                startActivity(Intent.createChooser(intentClick, "Browse with"));
            }
            catch (Exception ex)
            {
                PrineRa.CrashError(this.getClass().getName(), "OnClick","411",ex.getMessage());
            }
        }
    }
    //----------------------------------------------------------------------------------------------------------
    protected void Quit()
    {
        // The timer is stopped before finish, and mi_onView is told last, which in YReward means
        // OnClosed and then OnDestroy.
        m_timerThread.Quit();
        finish();
        mi_onView.Closed();
    }
}
