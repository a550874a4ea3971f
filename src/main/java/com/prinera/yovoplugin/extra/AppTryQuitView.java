/*
 * Shows a localized "quit the game?" dialog and reports the user's answer to the client callback.
 * Show turns the language ID into an ELang and picks the title, message and button texts, using
 * English for any language without its own branch. AppTryQuit then builds the dialog on the
 * activity's UI thread and makes it non-cancelable. Button clicks and the back key both go through
 * _OnAppTryQuit, which reports a response code on the UI thread: 0 for the positive button, 2 for
 * the negative one and 3 for back.
 */
package com.prinera.yovoplugin.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.ELang;

public class AppTryQuitView 
{
	/**
	 * ELang.GetName turns the numeric language ID into the enum that each branch below compares
	 * against in turn.
	 */
	public void Show(int _languageID)
	{
		ELang lang = ELang.GetName(_languageID);
		if(lang == ELang._Russian)
			AppTryQuit("Выход из игры.", "Вы действительно хотите выйти ?", "Выход", "Продолжить");
		else
		if(lang == ELang._Portuguese)
			AppTryQuit("Saia do jogo.", "Você tem certeza que quer sair ?", "Saída", "Continuar");
		else
		if(lang == ELang._Spanish)
			AppTryQuit("Sal del juego.", "Seguro que quieres salir ?", "Salida", "Continuar");
		else
		if(lang == ELang._German)
			AppTryQuit("Verlasse das Spiel.", "Sind Sie sicher, dass Sie aufhören wollen ?", "Ausgang", "Fortsetzen");
		else 
		if(lang == ELang._French)
			AppTryQuit("Quitte le jeu.", "Êtes-vous sûr de vouloir quitter ?", "Sortie", "Continuer");
		else 
		if(lang == ELang._Italian)
			AppTryQuit("Esci dal gioco.", "Sei sicuro di voler uscire ?", "Uscita", "Continua");
		else 
		if(lang == ELang._Polish)
			AppTryQuit("Wyjdź z gry.", "Czy na pewno chcesz zakończyć ?", "Wyjście", "dalej");
		else 
		if(lang == ELang._Arabic)
			AppTryQuit("الخروج من اللعبة.", "هل أنت متأكد من أنك تريد الخروج ؟", "ىخرج", "استمر");
		else 
		if(lang == ELang._Czech)
			AppTryQuit("Ukončete hru.", "Jste si jisti, že chcete skončit ?", "Výstup", "Pokračovat");
		else 
		if(lang == ELang._Greek)
			AppTryQuit("Έξοδος από το παιχνίδι.", "Είσαι σίγουρος ότι θέλεις να παραιτηθείς ?", "Εξοδος", "Να συνεχίσει");
		else 
		if(lang == ELang._Indonesian)
			AppTryQuit("Keluar dari permainan.", "Anda yakin ingin berhenti ?", "Keluar", "Terus");
		else 
		if(lang == ELang._Japanese)
			AppTryQuit("ゲームを終了する。", "本当にやめる気 ？", "出口", "持続する");
		else 
		if(lang == ELang._Korean)
			AppTryQuit("게임을 종료하십시오.", "종료 하시겠습니까 ?", "출구", "잇다");
		else 
		if(lang == ELang._Turkish)
			AppTryQuit("Oyundan çıkın.", "Çıkmak istediğinden emin misin ?", "çıkış", "Devam et");
		else 
		if(lang == ELang._Ukrainian)
			AppTryQuit("Вийти з гри.", "Ти впевнений що хочеш піти ?", "Вийти", "Продовжуй");
		else 
		if(lang == ELang._Afrikaans)
			AppTryQuit("Verlaat die speletjie.", "Wil u regtig uitgaan ?", "uitgang", "voortgaan");
		else 
		if(lang == ELang._Norwegian)
			AppTryQuit("Gå ut av spillet.", "Vil du virkelig ut ?", "exit", "fortsette");
		else 
		if(lang == ELang._Thai)
			AppTryQuit("ออกจากเกม.", "คุณต้องการออกไปข้างนอกจริงๆเหรอ ?", "ทางออก", "ดำเนิน");
		else 
		if(lang == ELang._ChineseSimplified)
			AppTryQuit("退出游戏.", "你真的想出去吗 ?", "出口", "继续");
		else 
		if(lang == ELang._ChineseTraditional)
			AppTryQuit("退出遊戲.", "你真的想出去嗎 ?", "出口", "繼續");
		else //English by default
			AppTryQuit("Exit the game.", "Are you sure you want to quit ?", "Exit", "Continue");
	}
	
	/** Displays the app try quit dialog
	 */
	private void AppTryQuit(final String _title, final String _mess, final String _butYes, final String _butNo)
	{
		final Activity act = PrineRa.GetA();
		act.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
            	// Wrapping the activity in the light Material dialog theme gives the dialog the
            	// same look whatever theme the activity itself uses.
            	AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(PrineRa.GetA(), android.R.style.Theme_Material_Light_Dialog));

        	    // Set the dialog title, message and buttons
        	    builder.setTitle(_title);
        	    builder.setMessage(_mess);
        	    builder.setPositiveButton(_butYes, OnAppTryQuit);
        	    builder.setNegativeButton(_butNo, OnAppTryQuit);
        	    
        	    builder.setOnKeyListener(OnAppTryQuitEsc);
        	    // With cancel disabled, the back key and outside touches no longer close the
        	    // dialog on their own, so back reaches only the key listener, which reports code 3
        	    // and dismisses the dialog itself.
        	    builder.setCancelable(false);

        	    // Show the dialog
        	    builder.show();
            }
        });	
	}
	
	private DialogInterface.OnKeyListener OnAppTryQuitEsc = new DialogInterface.OnKeyListener() 
	{
	    @Override
	    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
	    {
			// Only the back key is handled, and it is dismissed here explicitly because the dialog
			// is not cancelable.
			if(keyCode == KeyEvent.KEYCODE_BACK) 
			{
	        	_OnAppTryQuit(3);
				dialog.dismiss();
	        }
	        // Returning false leaves every key event unconsumed, including back.
	        return false;
	    }
	};
		
	private DialogInterface.OnClickListener OnAppTryQuit = new DialogInterface.OnClickListener() 
	{
	    @Override
	    public void onClick(DialogInterface dialog, int which) 
	    {
	    	// On button found
	    	switch(which)
			{
			// The positive button maps to 0 and the negative one to 2; any other button value
			// falls through and reports nothing.
			case DialogInterface.BUTTON_POSITIVE:
				_OnAppTryQuit(0);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
	        	_OnAppTryQuit(2);
				break;
			}
	    }
	};
	
	private void _OnAppTryQuit(final int _eButtonResponse)
	{
		final Activity act = PrineRa.GetA();
		act.runOnUiThread(new Runnable() 
		{
            @Override
            public void run() 
            {
            	// This runs on the UI thread because it is posted there, so the client's
            	// OnAppTryQuit gets the code on that thread whichever thread called _OnAppTryQuit.
            	PrineRa._get().mi_onClient.OnAppTryQuit(_eButtonResponse);
            }
        });
	}
}
