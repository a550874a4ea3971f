/*
 * Asks for the camera permission from a separate activity that Show launches over the host
 * activity. On API 23 (M) and later, onStart requests the permission only when it is denied. Every
 * path ends in Quit, which finishes the activity: code 0 when the permission is held, granted or
 * not managed, and 1 otherwise.
 */
package com.prinera.yovoplugin.extra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.prinera.yovoplugin.PrineRa;

public class RequestPermissionView extends Activity
{
	public static void Show()
	{
		PrineRa.GetA().startActivity( new Intent(PrineRa.GetA(), RequestPermissionView.class) );
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		RequestPermissionCamera();
	}
	
	private void RequestPermissionCamera()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
			{
				String[] Permission = {Manifest.permission.CAMERA};
				// 144 is the request code that onRequestPermissionsResult matches.
				requestPermissions(Permission, 144);	
			}
			else
			{
				Quit(0);
			}
		}
		else
		{
			// No Permission Management
			Quit(0);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		if( requestCode == 144 )
		{
			// An empty result array counts as refused.
			if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED )
			{
				Quit(0);
			}
			else
			{
				Quit(1);
			}
		}
		else
		{
			Quit(1);
		}
	}
	
	private void Quit( final int _code )
	{
		PrineRa.GetA().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
		finish();
	}
}
