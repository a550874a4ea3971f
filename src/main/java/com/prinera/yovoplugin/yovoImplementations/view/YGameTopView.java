/*
 * Builds a singleton corner banner: a frame holding a background image, an extra image, an ad icon
 * and an "Ad" title, all sized from the display height. CreateAllUI sizes the pieces in proportion
 * to a 212 by 258 background with a 144 square icon slot. SetGravity then pins the frame to a
 * corner, mirrors the background to match, and moves the icon into the mirrored slot. Show stores
 * the ad callback and block data in static fields and reveals the frame, and a tap on the icon
 * opens YGameListView. OnClosedGameList clears the block data and ends the ad unit.
 */
package com.prinera.yovoplugin.yovoImplementations.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinera.yovoplugin.R;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.blockInfo.BlockInfo;
import com.prinera.yovoplugin.blockInfo.BlockInfoGameTop;
import com.prinera.yovoplugin.enums.EGravity;
import com.prinera.yovoplugin.exampleNetworks.IOnExampleAdUnit;

public class YGameTopView extends YFrameMain {
    /**
     * Single instance created by Init; later Init calls keep the first gravity, so use SetGravity
     * to change it.
     */
    private static YGameTopView mc_this = null;
    private static IOnExampleAdUnit mi_onExampleAdUnit = null;
    private static BlockInfo mc_blockInfo = null;

    /**
     * Proportions of the background art. Every pixel size below is one of these ratios multiplied
     * by _FRAME_HEIGHT or _FRAME_WIDTH.
     */
    private static float _BG_MAIN_X = 212F;
    private static float _BG_MAIN_Y = 258F;
    private static float _BG_SIZE_ICON = 144F;
    private static float _OFF_SET_LEFT_ICON = 27F;
    private static float _OFF_SET_TOP_ICON = 63F;
    /**
     * Filled in by CreateAllUI and read again by SetGravity, so SetGravity must not run before it.
     */
    private static float _FRAME_WIDTH = 0F;
    private static float _FRAME_HEIGHT = 0F;

    private FrameLayout m_frameMain = null;
    private FrameLayout.LayoutParams m_frameMainLayout = null;
    private ImageView m_imageBgMain = null;
    private ImageView m_imageBgExtra = null;
    private ImageView m_imageIcon = null;
    private FrameLayout m_frameTitle = null;
    private FrameLayout.LayoutParams m_frameTitleLayout = null;
    private TextView m_title = null;
    private EGravity me_gravity = EGravity._BOTTON;
    private float m_titleMarginLeft = 0F;

    /**
     * Stays -1 until Show passes a priority, and is forwarded unchanged to the game list on click.
     */
    private int m_indexPriority = -1;

    public static YGameTopView _get(){
        return mc_this;
    }

    public static void Init(int p_gravity){
        if(mc_this == null){
            mc_this = new YGameTopView(p_gravity);
        }
    }

    private YGameTopView() {}

    private YGameTopView(int p_gravity)
    {
        m_frameMain = new FrameLayout(PrineRa.GetA());
        m_frameMainLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        m_frameMain.setLayoutParams(m_frameMainLayout);
        AddView(m_frameMain);
        // swallow clicks on the banner frame itself
        m_frameMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        // The title frame must exist before CreateAllUI, which adds the title text into it.
        m_frameTitle = new FrameLayout(PrineRa.GetA());
        m_frameTitleLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        m_frameTitle.setLayoutParams(m_frameTitleLayout);
        // Must run before SetGravity and before the icon listener, which both use the views and
        // margins created here.
        CreateAllUI();
        m_frameMain.addView(m_frameTitle);
        // The frame starts hidden and is revealed only by Show.
        m_frameMain.setVisibility(View.GONE);
        SetGravity(p_gravity);
        m_imageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClick();
            }
        });
    }

    /**
     * Needs the callback, the block data and its icon bitmap. If any is missing, it reports error
     * 401 and opens nothing. This also happens after Show fell back to the resource icon, or after
     * OnClosedGameList.
     */
    private void OnClick(){
        if(mi_onExampleAdUnit == null || mc_blockInfo == null || mc_blockInfo.GetBitmapIcon() == null) {
            PrineRa.PrintLog(getClass().getName(), "OnClick", "401: clickData = null");
            PrineRa.CrashError(getClass().getName(), "OnClick", "401", "clickData = null");
            return;
        }
        mi_onExampleAdUnit.OnClicked();
        // Passes the callback, all top-game blocks and this banner's priority to the list screen
        // before starting it.
        YGameListView.SetAdUnitDataActive(mi_onExampleAdUnit, BlockInfoGameTop._get().GetBlockInfoGameTopAll(), m_indexPriority);
        PrineRa.GetA().startActivity(new Intent(PrineRa.GetA(), YGameListView.class));
    }

    private void CreateAllUI(){
        // Portrait uses 15% of the display height and landscape uses 23.3%. For example, a 2000 px
        // tall portrait display gives a 300 px frame.
        if(PrineRa.GetDisplayInfo()._HEIGHT > PrineRa.GetDisplayInfo()._WIDTH){
            _FRAME_HEIGHT = PrineRa.GetDisplayInfo()._HEIGHT * 0.15F;
        }
        else {
            _FRAME_HEIGHT = PrineRa.GetDisplayInfo()._HEIGHT * 0.233F;
        }
        // Keeps the art's aspect ratio: 212/258 × 300 ≈ 246.5 px wide, icon 144/258 × 300 ≈ 167
        // px, left offset 27/258 × 300 ≈ 31.4 px, top offset 63/258 × 300 ≈ 73.3 px.
        _FRAME_WIDTH = _BG_MAIN_X / _BG_MAIN_Y * _FRAME_HEIGHT;
        int l_sizeIcon = (int)(_BG_SIZE_ICON / _BG_MAIN_Y * _FRAME_HEIGHT);
        float l_offSetLeftIcon = _FRAME_WIDTH * (_OFF_SET_LEFT_ICON / _BG_MAIN_X);
        float l_offSetTopIcon = _OFF_SET_TOP_ICON / _BG_MAIN_Y * _FRAME_HEIGHT;

        // FrameLayout draws later children on top, so the main background added after the icon
        // covers it, and the title frame added later covers everything.
        m_imageBgExtra = CreateUIImages(m_frameMain, R.drawable.glbgextra, l_sizeIcon, 1F, l_offSetLeftIcon, l_offSetTopIcon);
        m_imageIcon = CreateUIImages(m_frameMain, 0, l_sizeIcon, 1F, l_offSetLeftIcon, l_offSetTopIcon);
        // With scale 212/258, the background is exactly _FRAME_WIDTH wide and _FRAME_HEIGHT tall.
        m_imageBgMain = CreateUIImages(m_frameMain, R.drawable.glbgmain, _FRAME_HEIGHT, _BG_MAIN_X / _BG_MAIN_Y, 0, 0);

        m_title = new TextView(PrineRa.GetA());
        // Text size follows the frame height: 300 × 0.144 = 43.2, divided by the display's _DPI
        // value.
        m_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, _FRAME_HEIGHT * 0.144F / PrineRa.GetDisplayInfo()._DPI);
        m_title.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        m_title.setTextColor(Color.parseColor("#000000"));
        m_title.setVisibility(View.VISIBLE);
        m_title.setText("Ad");
        m_frameTitle.addView(m_title);
        m_titleMarginLeft = _OFF_SET_LEFT_ICON / _BG_MAIN_X * _FRAME_WIDTH;
    }

    /**
     * A resource id of 0 leaves the image empty; the icon uses this and gets its picture in Show.
     * The width is p_size × p_scale and the height is p_size.
     */
    private ImageView CreateUIImages(FrameLayout p_frame, int p_image, float p_size, float p_scale, float p_offSetLeft, float p_offSetTop){
        ImageView l_image = new ImageView(PrineRa.GetA());
        if(p_image > 0){ l_image.setImageResource(p_image);}
        l_image.setLayoutParams(new FrameLayout.LayoutParams((int)(p_size * p_scale), (int)p_size));
        l_image.setX(p_offSetLeft); l_image.setY(p_offSetTop);
        l_image.setVisibility(View.VISIBLE);
        p_frame.addView(l_image);
        return l_image;
    }

    public void SetGravity(int p_gravity){
        me_gravity = EGravity.GetName(p_gravity);
        // The runnable reads me_gravity when it runs, so two quick calls both apply the latest
        // value.
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (me_gravity) {
                    case _BOTTON:
                    case _BOTTON_LEFT:
                        int l_marginLeft = (int) (m_titleMarginLeft * 1.3F);
                        int l_marginTop = (int) (m_titleMarginLeft * 0.55F);
                        int l_left = (int) (_OFF_SET_LEFT_ICON / _BG_MAIN_X * _FRAME_WIDTH);
                        int l_top = (int) (_OFF_SET_TOP_ICON / _BG_MAIN_Y * _FRAME_HEIGHT);
                        SetGravity(Gravity.LEFT, Gravity.BOTTOM, l_marginLeft, l_marginTop, l_left, l_top);
                        break;
                    case _BOTTON_RIGHT:
                        l_marginLeft = (int) (m_titleMarginLeft * 1.8F);
                        l_marginTop = (int) (m_titleMarginLeft * 0.55F);
                        // Right corners mirror the left offset: (212 − 27 − 144) = 41 units from
                        // the left, which keeps the icon inside the flipped background slot.
                        l_left = (int) ((_BG_MAIN_X - _OFF_SET_LEFT_ICON - _BG_SIZE_ICON) / _BG_MAIN_X * _FRAME_WIDTH);
                        l_top = (int) (_OFF_SET_TOP_ICON / _BG_MAIN_Y * _FRAME_HEIGHT);
                        SetGravity(Gravity.RIGHT, Gravity.BOTTOM, l_marginLeft, l_marginTop, l_left, l_top);
                        break;
                    case _TOP:
                    case _TOP_LEFT:
                        l_marginLeft = (int) (m_titleMarginLeft * 1.3F);
                        l_marginTop = (int) (m_titleMarginLeft * 0.18F);
                        l_left = (int) (_OFF_SET_LEFT_ICON / _BG_MAIN_X * _FRAME_WIDTH);
                        // Top corners mirror the vertical offset the same way: (258 − 63 − 144) =
                        // 51 units from the top.
                        l_top = (int) ((_BG_MAIN_Y - _OFF_SET_TOP_ICON - _BG_SIZE_ICON) / _BG_MAIN_Y * _FRAME_HEIGHT);
                        SetGravity(Gravity.LEFT, Gravity.TOP, l_marginLeft, l_marginTop, l_left, l_top);
                        break;
                    case _TOP_RIGHT:
                        l_marginLeft = (int) (m_titleMarginLeft * 1.3F);
                        l_marginTop = (int) (m_titleMarginLeft * 0.18F);
                        l_left = (int) ((_BG_MAIN_X - _OFF_SET_LEFT_ICON - _BG_SIZE_ICON) / _BG_MAIN_X * _FRAME_WIDTH);
                        l_top = (int) ((_BG_MAIN_Y - _OFF_SET_TOP_ICON - _BG_SIZE_ICON) / _BG_MAIN_Y * _FRAME_HEIGHT);
                        SetGravity(Gravity.RIGHT, Gravity.TOP, l_marginLeft, l_marginTop, l_left, l_top);
                        break;
                }
            }
        });
    }
    private void SetGravity(int p_grH, int p_grV, int p_marginLeft, int p_marginTop, int p_left, int p_top){
        // Adding works like OR here because the horizontal and vertical Gravity bits do not
        // overlap.
        m_frameMainLayout.gravity = (p_grH + p_grV);
        m_frameMain.setLayoutParams(m_frameMainLayout);

        // mirror the background so it matches the chosen corner
        Bitmap l_bit = BitmapFactory.decodeResource(PrineRa.GetA().getResources(), R.drawable.glbgmain);
        // A factor of −1 mirrors an axis: right corners flip X and top corners flip Y. Bottom-left
        // keeps the decoded bitmap unchanged.
        m_imageBgMain.setImageBitmap(Flip(l_bit, p_grH == Gravity.LEFT ? 1F : -1F, p_grV == Gravity.BOTTOM ?  1F : -1F));

        m_frameTitleLayout.leftMargin = p_marginLeft;
        m_frameTitleLayout.topMargin = p_marginTop;
        m_imageIcon.setX(p_left);
        m_imageIcon.setY(p_top);

        m_imageBgExtra.setX(p_left);
        m_imageBgExtra.setY(p_top);
    }
    private static Bitmap Flip(Bitmap p_bit, float p_flipX, float p_flipY){
        try {
            Matrix l_matrix = new Matrix();
            // The identity case returns the input without copying.
            if(p_flipX == 1F && p_flipY == 1F){
                return p_bit;
            }
            l_matrix.preScale(p_flipX, p_flipY);
            return Bitmap.createBitmap(p_bit, 0, 0, p_bit.getWidth(), p_bit.getHeight(), l_matrix, true);
        } catch (Exception e){
            PrineRa.PrintLog("YGameTopView", "Flip","402: " + e.getMessage());
            PrineRa.CrashError("YGameTopView", "Flip","402", e.getMessage());
            return  p_bit;
        }
    }

    /**
     * Stores the callback and block data in static fields shared with OnClick and
     * OnClosedGameList. p_blockInfo must not be null.
     */
    public void Show(IOnExampleAdUnit p_onExampleAdUnit, BlockInfo p_blockInfo, int p_indexPriority){
        mi_onExampleAdUnit = p_onExampleAdUnit;
        mc_blockInfo = p_blockInfo;
        m_indexPriority = p_indexPriority;
        if(mc_blockInfo.GetBitmapIcon() != null) {
            m_imageIcon.setImageBitmap(mc_blockInfo.GetBitmapIcon());
        }
        else {
            // Without an icon bitmap, the extra background image is shown instead. Clicks are then
            // rejected by OnClick.
            m_imageIcon.setImageResource(R.drawable.glbgextra);
        }
        Show();
        // This fires right after the visibility change is posted; when called off the UI thread,
        // it can come before the frame is actually shown.
        mi_onExampleAdUnit.OnShowing();
    }
    public void Show(){
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_frameMain.setVisibility(View.VISIBLE);
            }
        });
    }

    public void Hide(){
        PrineRa.GetA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_frameMain.setVisibility(View.GONE);
            }
        });
    }

    /**
     * After this, clicks fail until Show is called again. The callback itself is kept, so it must
     * not be null here.
     */
    public void OnClosedGameList(){
        mc_blockInfo = null;
        mi_onExampleAdUnit.OnDestroy();
    }
}
