/*
 * Drives a rate-the-app prompt whose state lives in the SharedPreferences that a SettingsHost
 * supplies. maybeShowRateDialog counts calls and asks the activity to show a managed dialog under
 * a fixed id. The activity can recognise that id with isRateDialogId and build the dialog with
 * createDialog. The dialog's listeners either open the market page or set a stop flag, which ends
 * all further counting and prompts.
 */
package com.vm.android.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.Window;

import com.vm.android.LayoutIds;
import com.vm.android.ResourceIds;

public final class DialogHelper
{
	/**
	 * Package-visible so the rate-now and no-thanks listeners can set it.
	 */
	static String	stopRateKey			= "stop_rate";
	private static String	checksCountKey		= "show_rate_checks_number";
	public static String	showRateAfterKey	= "show_rate_after";
	
	private static int	dialogId			= 1010;
	
	public static Dialog createDialog( Activity activity, String packageName, SettingsHost prefsProvider )
	{
		Dialog dialog = new Dialog( activity );
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setContentView( LayoutIds.RATE_DIALOG );
		
		RateNowListener rateNow = new RateNowListener( prefsProvider, activity, packageName, dialog );
		dialog.findViewById( ResourceIds.ID_RATE_NOW ).setOnClickListener( rateNow );
		dialog.findViewById( ResourceIds.ID_RATE_STARS ).setOnClickListener( rateNow );
		dialog.findViewById( ResourceIds.ID_LATER ).setOnClickListener( new LaterListener( dialog, prefsProvider ) );
		dialog.findViewById( ResourceIds.ID_NO_THANKS ).setOnClickListener( new NoThanksListener( prefsProvider, dialog ) );
		
		return dialog;
	}
	
	public static void openMarket( Activity activity, String packageName )
	{
		Uri uri = Uri.parse( "market://details?id=" + packageName );
		Intent goToMarket = new Intent( Intent.ACTION_VIEW, uri );
		
		try
		{
			// When nothing can handle the market link, the exception is caught below and only
			// logged.
			activity.startActivity( goToMarket );
		}
		catch( Exception e )
		{
			Log.e( "rate", "no market" );
		}
	}
	
	public static boolean isRateDialogId( int dialogId )
	{
		return dialogId == DialogHelper.dialogId;
	}
	
	/**
	 * Example with a threshold of 1: the first call raises the stored count from 0 to 1 and the
	 * second from 1 to 2, both returning false. The third call finds 2 > 1, resets the count to 0,
	 * shows the dialog and returns true.
	 */
	public static boolean maybeShowRateDialog( Activity activity, SettingsHost settingsHost )
	{
		SharedPreferences prefs = settingsHost.getPreferences();
		int checksCount = prefs.getInt( checksCountKey, 0 );
		boolean result = false;
		
		if( !prefs.getBoolean( stopRateKey, false ) )
			if( checksCount > prefs.getInt( showRateAfterKey, 1 ) )
			{
				prefs.edit().putInt( checksCountKey, 0 ).commit();
				activity.showDialog( dialogId );
				result = true;
			}
			else
				prefs.edit().putInt( checksCountKey, checksCount + 1 ).commit();
		
		return result;
	}
}
