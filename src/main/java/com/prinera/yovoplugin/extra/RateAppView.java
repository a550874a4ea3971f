/*
 * Builds a full-screen star-rating dialog over the host activity and reports the chosen rating
 * through the plugin's client callback. The constructor creates every view on the UI thread inside
 * a dimmed overlay that starts hidden, then lays the views out once for the current orientation.
 * Show sets the language, resets the rating to zero and reveals the overlay. Star taps update
 * m_rateValue and show or hide the submit button, and closing or submitting hides the overlay and
 * passes 0 or the current rating to OnRateApp. The view fields are filled only inside the
 * constructor's posted runnable, so they must be touched on the UI thread after it has run.
 */
package com.prinera.yovoplugin.extra;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinera.yovoplugin.R;
import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.ELang;
import com.prinera.yovoplugin.enums.EPivol;
import com.prinera.yovoplugin.yovoImplementations.view.YImageView;

public class RateAppView
{
	/**
	 * Dimmed full-screen overlay attached to the activity content; hiding it hides the whole
	 * dialog.
	 */
	private FrameLayout m_frameParent		= null;
	/**
	 * Holds every dialog view, so scaling this frame in portrait shrinks the dialog as one unit.
	 */
	private FrameLayout m_frameMain  		= null;
	private ImageView m_imageBackgraud 		= null;
	private ImageView m_imageClosed 		= null;
	/**
	 * Five star buttons; the star at index i reports a rating of i + 1.
	 */
	private ImageView mm_imageStars[];

	private ImageView m_imageSubmit 		= null;
	private ImageView m_imageSubmitText 	= null;
	private TextView m_title 				= null;
	private TextView m_desc 				= null;
	
	/**
	 * Base for the text sizes, equal to display height * 0.144; it is set before SetOrientation
	 * reads it.
	 */
	private float m_staticHeight 			= 0.0f;
	
	/**
	 * Current rating: 0 when no star is selected, otherwise 1..5. The submit button reads it at
	 * click time.
	 */
	private int m_rateValue	= 0;
	/**
	 * Set by Show on the caller's thread and read by SetLang on the UI thread.
	 */
	private ELang m_language;

	public static String m_messageResponse = "";

	public RateAppView()
	{
		// Views must be created on the UI thread, so all construction is posted, and the fields
		// stay null until this runnable runs.
		PrineRa.GetA().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				m_frameParent = new FrameLayout(PrineRa.GetA());
				m_frameParent.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
				PrineRa.GetA().addContentView(m_frameParent.getRootView(), m_frameParent.getLayoutParams() );
				m_frameParent.setBackgroundColor( Color.parseColor("#AA000000") );
				// Starts hidden; only Show makes it visible.
				m_frameParent.setVisibility(View.GONE);
				m_frameParent.setId(View.generateViewId());
				// swallow clicks so they don't reach the views underneath
				m_frameParent.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {}
				});
								
				m_frameMain	= new FrameLayout(PrineRa.GetA());
				m_frameMain.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
				m_frameParent.addView(m_frameMain);
				
				// m_frameMain must already exist here, because CreateUIImages adds each image to
				// it.
				m_imageBackgraud 		= CreateUIImages(R.drawable.rate_backgraund);
				m_imageClosed 			= CreateUIImages(R.drawable.glclose);
				
				// Closing without submitting reports a rating of 0.
				m_imageClosed.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { OnClickClosed(0); } });

				mm_imageStars = new ImageView[5];
				for( int i = 0 ; i < mm_imageStars.length ; i++) {
					mm_imageStars[i] = CreateUIImages(R.drawable.rate_star_1_off);
					// Copy of the loop index for the listener, so star 0 reports 1 and star 4
					// reports 5.
					final int final_i = i;
					mm_imageStars[i].setOnClickListener(new View.OnClickListener() { public void onClick(View v) { OnClickRateValue(final_i + 1); } });
				}

				
				m_imageSubmit 			= CreateUIImages(R.drawable.glbtn);
				// m_rateValue is read when the button is clicked, not captured here. The button is
				// visible only while a star is selected, so it reports 1..5.
				m_imageSubmit.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { OnClickClosed(m_rateValue); } });
								
				// Starts with the English label; SetLang replaces it on every Show.
				m_imageSubmitText 		= CreateUIImages(R.drawable.rate_lang_en);

				m_staticHeight			= PrineRa.GetDisplayInfo()._HEIGHT * 0.144f;

				m_title 				= new TextView(PrineRa.GetA());
				m_title.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				m_title.setTextColor( Color.parseColor("#FFA200") );
				m_title.setVisibility(View.VISIBLE);
				m_title.setTypeface(Typeface.create(m_title.getTypeface(), Typeface.NORMAL),Typeface.BOLD);
				// Adding the text views to the frame before SetOrientation gives them FrameLayout
				// layout params, which SetOrientation casts to MarginLayoutParams.
				m_frameMain.addView(m_title);
				
				m_desc	 				= new TextView(PrineRa.GetA());
				m_desc.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
				m_desc.setTextColor( Color.parseColor("#FFA200") );
				m_desc.setVisibility(View.VISIBLE);
				m_desc.setTypeface(Typeface.create(m_title.getTypeface(), Typeface.NORMAL),Typeface.NORMAL);
				m_frameMain.addView(m_desc);
				
				// Layout is computed once, from the orientation at construction, because
				// SetOrientation has no other caller. Only in portrait, a background wider than
				// 95% of the screen shrinks the dialog to 90%. For example, on 1080x2400 the
				// background is 2400*0.33 = 792 high and 1188 wide, a ratio of 1.1, so the dialog
				// is scaled.
				if( SetOrientation() == true )
				{
					float bgret = (float)m_imageBackgraud.getLayoutParams().width / (float)PrineRa.GetDisplayInfo()._WIDTH;
					if (bgret > 0.95f)
					{
						m_frameMain.setScaleX(0.9f);
						m_frameMain.setScaleY(0.9f);
					}
				}
			}
		});
	}
	
	/**
	 * Creates an image, sets its drawable only when the id is positive, and adds it to
	 * m_frameMain. Later calls are therefore drawn over earlier ones.
	 */
	private ImageView CreateUIImages( int _resouceID )
	{
		ImageView temp = new ImageView(PrineRa.GetA());
		if( _resouceID > 0 ) { temp.setImageResource(_resouceID); }
		m_frameMain.addView(temp);
		return temp;
	}


	/**
	 * Can be called again after a close. Each call resets the selection and reapplies the text and
	 * the submit label, but keeps the layout from construction.
	 */
	public void Show( int _language )
	{
		m_language = ELang.GetName(_language);
		PrineRa.GetA().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				m_frameParent.setVisibility( View.VISIBLE );
				
				m_rateValue	= 0;
				// Clearing the rating and hiding submit means each showing starts with no stars
				// lit.
				SelectStar( m_rateValue );
				
				m_imageSubmit.setVisibility(View.GONE);
				m_imageSubmitText.setVisibility(View.GONE);
				SetLang();
			}
		});
	}

	// lays out the dialog; returns true for portrait
	private boolean SetOrientation()
	{
		int sWidth 		= PrineRa.GetDisplayInfo()._WIDTH;
		int sHeight 	= PrineRa.GetDisplayInfo()._HEIGHT;

		// 2 = landscape
		if( PrineRa.GetDisplayInfo()._ORIENTATION == 2 )
		{
			// The background is sized first because bgret reads its layout width. bgret is half
			// the background width as a share of the screen width. For example, on 1920x1080 the
			// background is 658 high and 988 wide, so bgret = 988/1920*0.5 ≈ 0.257.
			CreateImageView( m_imageBackgraud, 	576.0f, 384.0f, 0.610f, 0.50f, 						0.440f, 	EPivol._CENTER, EPivol._CENTER );
			float bgret = (float)m_imageBackgraud.getLayoutParams().width / (float)sWidth * 0.5f;
			CreateImageView( m_imageClosed, 	66.0f, 66.0f, 0.055f, 0.5f + bgret * 0.85f * 1.0f,	0.210f, EPivol._CENTER, EPivol._CENTER );

			// The stars spread symmetrically about 0.5 at ±0.72 and ±0.36 of bgret. With bgret
			// 0.257, their x values run from about 0.315 to 0.685 in steps of about 0.093.
			CreateImageView( mm_imageStars[0], 		90.0f, 86.0f, 0.144f, 0.5f - bgret * 0.720f, 0.480f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[1], 		90.0f, 86.0f, 0.144f, 0.5f - bgret * 0.360f, 0.480f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[2], 		90.0f, 86.0f, 0.144f, 0.5f + bgret * 0.000f, 0.480f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[3], 		90.0f, 86.0f, 0.144f, 0.5f + bgret * 0.360f, 0.480f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[4], 		90.0f, 86.0f, 0.144f, 0.5f + bgret * 0.720f, 0.480f, EPivol._CENTER, EPivol._CENTER );

			// The submit button and its language label share one position, so the label, added
			// later, is drawn over the button.
			CreateImageView( m_imageSubmit, 		300.0f, 100.0f, 0.180f, 0.5f, 0.690f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( m_imageSubmitText, 	271.0f, 97.0f, 0.144f, 0.5f, 0.690f, EPivol._CENTER, EPivol._CENTER );

			m_frameMain.setLayoutParams(new FrameLayout.LayoutParams(sWidth * 1, sHeight));
			
			// Text size is m_staticHeight * factor / _DPI in dip. For example, display height 1080
			// gives m_staticHeight 155.52 and a title size of 74.65/_DPI.
			m_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (m_staticHeight * 0.480f)  / PrineRa.GetDisplayInfo()._DPI  );
		    ViewGroup.MarginLayoutParams marginParam0 = (ViewGroup.MarginLayoutParams) m_title.getLayoutParams();
		    // The margin is derived from the height just set on m_frameMain, so that layout call
		    // must come first.
		    marginParam0.setMargins(0, 0, 0, (int)((float)m_frameMain.getLayoutParams().height * 0.760f));
		    
			m_desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (m_staticHeight * 0.377f)  / PrineRa.GetDisplayInfo()._DPI  );
		    ViewGroup.MarginLayoutParams marginParam1 = (ViewGroup.MarginLayoutParams) m_desc.getLayoutParams();
		    marginParam1.setMargins(0, 0, 0, (int)((float)m_frameMain.getLayoutParams().height * 0.680f));
		    
			return false;
		}
		else
		{
			CreateImageView( m_imageBackgraud, 	576.0f, 384.0f, 0.330f, 0.50f, 						0.440f, 	EPivol._CENTER, EPivol._CENTER );
			float bgret = (float)m_imageBackgraud.getLayoutParams().width / (float)sWidth * 0.5f;
			// The close button sits near the background's right edge at (0.5 + bgret*0.9) * 0.97.
			CreateImageView( m_imageClosed, 	66.0f, 66.0f, 0.030f, (0.5f + bgret * 0.90f) * 0.97f,	0.315f, EPivol._CENTER, EPivol._CENTER );

			// The portrait stars use a wider spread (±0.76 and ±0.38 of bgret) than the landscape
			// ones.
			CreateImageView( mm_imageStars[0], 		90.0f, 86.0f, 0.080f, 0.5f - bgret * 0.760f, 0.460f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[1], 		90.0f, 86.0f, 0.080f, 0.5f - bgret * 0.380f, 0.460f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[2], 		90.0f, 86.0f, 0.080f, 0.5f + bgret * 0.000f, 0.460f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[3], 		90.0f, 86.0f, 0.080f, 0.5f + bgret * 0.380f, 0.460f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( mm_imageStars[4], 		90.0f, 86.0f, 0.080f, 0.5f + bgret * 0.760f, 0.460f, EPivol._CENTER, EPivol._CENTER );

			CreateImageView( m_imageSubmit, 		300.0f, 100.0f, 0.090f, 0.5f, 0.59f, EPivol._CENTER, EPivol._CENTER );
			CreateImageView( m_imageSubmitText, 	271.0f, 97.0f, 0.070f, 0.5f, 0.59f, EPivol._CENTER, EPivol._CENTER );

			m_frameMain.setLayoutParams(new FrameLayout.LayoutParams(sWidth, sHeight));
			
			m_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (m_staticHeight * 0.280f)  / PrineRa.GetDisplayInfo()._DPI  );
		    ViewGroup.MarginLayoutParams marginParam0 = (ViewGroup.MarginLayoutParams) m_title.getLayoutParams();
		    marginParam0.setMargins(0, 0, 0, (int)((float)m_frameMain.getLayoutParams().height * 0.660f));
		    
			m_desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (m_staticHeight * 0.26f)  / PrineRa.GetDisplayInfo()._DPI  );
		    ViewGroup.MarginLayoutParams marginParam1 = (ViewGroup.MarginLayoutParams) m_desc.getLayoutParams();
		    marginParam1.setMargins(0, 0, 0, (int)((float)m_frameMain.getLayoutParams().height * 0.620f));
		    
			return true;
		}
	}
	
	/**
	 * Scale works out to display height * _scaleByHeight; the view gets that height and a width
	 * that keeps the _sx:_sy aspect. For example, height 2400 with 0.080 and 90x86 gives 192 high
	 * and 200 wide. The pivot and position are then handed to YImageView.
	 */
	private void CreateImageView( ImageView _iv, float _sx, float _sy, float _scaleByHeight, float _px, float _py, EPivol _pvx, EPivol _pvy )
	{
		float scale 	= PrineRa.GetDisplayInfo()._HEIGHT * _sy / _sy * _scaleByHeight;
		float relWidth 	= _sx / _sy;
		int sizex 		= (int)(relWidth * scale);
		int sizey 		= (int)scale;
		YImageView.SetSize(	_iv, sizex, sizey );
		YImageView.SetPivol( _iv, _pvx, _pvy, sizex, scale);
		YImageView.SetPos( PrineRa.GetDisplayInfo(), _iv, _px, _py );
	}
	
	
	
	/**
	 * Compares m_language with each supported ELang value in turn. Any value not matched,
	 * including null, gets the English text and label.
	 */
	private void SetLang()
	{
		if( m_language == ELang._Afrikaans )
		{
			m_title.setText("Asseblief"); //af
			m_desc.setText("Beoordeel ons spel!"); //af
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_af);
		}
		else if( m_language == ELang._Arabic )
		{
			m_title.setText("لو سمحت"); //ar
			m_desc.setText("قيم لعبتنا!"); //ar
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_ar);
		}
		else if( m_language == ELang._Czech )
		{
			m_title.setText("Prosím"); //cz
			m_desc.setText("Ohodnoťte naši hru!"); //cz
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_cz);
		}
		else if( m_language == ELang._French)
		{
			m_title.setText("S'il te plaît"); //fr
			m_desc.setText("Évaluez notre jeu !"); //fr
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_fr);
		}
		else if( m_language == ELang._German)
		{
			m_title.setText("Bitte"); //ge
			m_desc.setText("Bitte bewerten Sie dieses Spiel!"); //ge
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_ge);
		}
		else if( m_language == ELang._Greek )
		{
			m_title.setText("Σας παρακαλούμε"); //gr
			m_desc.setText("Βαθμολογήστε το παιχνίδι μας!"); //gr
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_gr);
		}
		else if( m_language == ELang._Indonesian )
		{
			m_title.setText("Tolong"); //in
			m_desc.setText("Nilai permainan kami!"); //in
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_in);
		}
		else if( m_language == ELang._Italian )
		{
			m_title.setText("Per favore"); //it
			m_desc.setText("Valuta il nostro gioco!"); //it
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_it);
		}
		else if( m_language == ELang._Japanese )
		{
			m_title.setText("お願いします"); //ja
			m_desc.setText("私たちのゲームを評価してください"); //ja
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_ja);
		}
		else if( m_language == ELang._Korean )
		{
			m_title.setText("제발"); //ko
			m_desc.setText("우리 게임을 평가하십시오!"); //ko
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_ko);
		}
		else if( m_language == ELang._Norwegian )
		{
			m_title.setText("Vær så snill"); //no
			m_desc.setText("Vurder spillet vårt! "); //no
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_no);
		}
		else if( m_language == ELang._Polish )
		{
			m_title.setText("Proszę"); //pl
			m_desc.setText("Oceń naszą grę!"); //pl
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_pl);
		}
		else if( m_language == ELang._Portuguese )
		{
			m_title.setText("Por favor"); //pt
			m_desc.setText( "Avalie nosso jogo!"); //pt
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_pt);
		}
		else if( m_language == ELang._Russian )
		{
			m_title.setText("Пожалуйста"); //ru
			m_desc.setText("Оцените нашу игру!"); //ru
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_ru);
		}
		else if( m_language == ELang._Spanish )
		{
			m_title.setText("Por favor"); //sp
			m_desc.setText("¡Califica nuestro juego! "); //sp
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_sp);
		}
		else if( m_language == ELang._Thai )
		{
			m_title.setText("โปรด"); //th
			m_desc.setText("ให้คะแนนเกมของเรา! "); //th
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_th);
		}
		else if( m_language == ELang._Turkish )
		{
			m_title.setText("Lütfen"); //tu
			m_desc.setText("Oyunumuzu değerlendirin!"); //tu
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_tu);
		}
		else if( m_language == ELang._Ukrainian )
		{
			m_title.setText("Будь ласка"); //uk
			m_desc.setText("Оцініть нашу гру!"); //uk
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_uk);
		}
		else if( m_language == ELang._ChineseSimplified )
		{
			m_title.setText("请"); //cn
			m_desc.setText("评价我们的游戏！"); //cn
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_cs);
		}
		else if( m_language == ELang._ChineseTraditional )
		{
			m_title.setText("請"); //ct
			m_desc.setText("評價我們的遊戲！"); //ct
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_ct);
		}
		else
		{
			m_title.setText("Please!");
			m_desc.setText("Rate our game!");
			m_imageSubmitText.setImageResource(R.drawable.rate_lang_en);
		}
	}

	/**
	 * Shared by the close button (0) and submit (current rating). The overlay is hidden before the
	 * callback, so the dialog is gone even if the callback throws. Exceptions are logged and
	 * passed to CrashError instead of being propagated.
	 */
	private void OnClickClosed( final int _rateValue )
	{
		PrineRa.GetA().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					m_frameParent.setVisibility( View.GONE );
					PrineRa._get().mi_onClient.OnRateApp(_rateValue);

					m_frameParent.removeView(m_frameParent);
				}
				catch( Exception ee ) {
					PrineRa.PrintLog(this.getClass().getName(), "OnClickClosed", "401" + ": " + ee.getMessage() );
					PrineRa.CrashError(this.getClass().getName(), "OnClickClosed", "401", ee.getMessage());
				}
			}
		});
	}

	// clicking the selected star again clears the rating
	private void OnClickRateValue( int _rateValue )
	{
		if( m_rateValue == _rateValue )
		{
			m_rateValue	= 0;
			SelectStar( m_rateValue );
			
			// Submit is hidden whenever the rating is 0, so submit cannot report 0.
			m_imageSubmit.setVisibility(View.GONE);
			m_imageSubmitText.setVisibility(View.GONE);
		}
		else
		{
			// Any other star replaces the rating, for example tapping star 5 while 3 is selected
			// lights all five. Submit is then shown so the rating can be sent.
			m_rateValue	= _rateValue;
			SelectStar( m_rateValue );
			
			m_imageSubmit.setVisibility(View.VISIBLE);
			m_imageSubmitText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Lights stars 1 through _rateValue and dims the rest. Values outside 0..5 leave the icons
	 * unchanged.
	 */
	private void SelectStar(int _rateValue )
	{
		 switch( _rateValue )
		 {
		 	// Each case sets all five icons, so the result does not depend on the previous state.
		 	case 0:
				mm_imageStars[0].setImageResource(R.drawable.rate_star_1_off);
				mm_imageStars[1].setImageResource(R.drawable.rate_star_2_off);
				mm_imageStars[2].setImageResource(R.drawable.rate_star_3_off);
				mm_imageStars[3].setImageResource(R.drawable.rate_star_4_off);
				mm_imageStars[4].setImageResource(R.drawable.rate_star_5_off);
		 		break;
 		 	case 1:
				mm_imageStars[0].setImageResource(R.drawable.rate_star_1_on);
				mm_imageStars[1].setImageResource(R.drawable.rate_star_2_off);
				mm_imageStars[2].setImageResource(R.drawable.rate_star_3_off);
				mm_imageStars[3].setImageResource(R.drawable.rate_star_4_off);
				mm_imageStars[4].setImageResource(R.drawable.rate_star_5_off);
		 		break;
 		 	case 2:
				mm_imageStars[0].setImageResource(R.drawable.rate_star_1_on);
				mm_imageStars[1].setImageResource(R.drawable.rate_star_2_on);
				mm_imageStars[2].setImageResource(R.drawable.rate_star_3_off);
				mm_imageStars[3].setImageResource(R.drawable.rate_star_4_off);
				mm_imageStars[4].setImageResource(R.drawable.rate_star_5_off);
		 		break;
 		 	case 3:
				mm_imageStars[0].setImageResource(R.drawable.rate_star_1_on);
				mm_imageStars[1].setImageResource(R.drawable.rate_star_2_on);
				mm_imageStars[2].setImageResource(R.drawable.rate_star_3_on);
				mm_imageStars[3].setImageResource(R.drawable.rate_star_4_off);
				mm_imageStars[4].setImageResource(R.drawable.rate_star_5_off);
		 		break;
 		 	case 4:
				mm_imageStars[0].setImageResource(R.drawable.rate_star_1_on);
				mm_imageStars[1].setImageResource(R.drawable.rate_star_2_on);
				mm_imageStars[2].setImageResource(R.drawable.rate_star_3_on);
				mm_imageStars[3].setImageResource(R.drawable.rate_star_4_on);
				mm_imageStars[4].setImageResource(R.drawable.rate_star_5_off);
		 		break;
 		 	case 5:
				mm_imageStars[0].setImageResource(R.drawable.rate_star_1_on);
				mm_imageStars[1].setImageResource(R.drawable.rate_star_2_on);
				mm_imageStars[2].setImageResource(R.drawable.rate_star_3_on);
				mm_imageStars[3].setImageResource(R.drawable.rate_star_4_on);
				mm_imageStars[4].setImageResource(R.drawable.rate_star_5_on);
		 		break;
		 }
	}
}
