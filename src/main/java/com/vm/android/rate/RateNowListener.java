/*
 * Click handler for the rate-now buttons. It commits the stop flag before opening the market
 * listing, so the prompt stays off even when no market app handles the link, then closes the
 * dialog.
 */
package com.vm.android.rate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class RateNowListener implements View.OnClickListener
{
	private final SettingsHost	prefsProvider;
	private final Activity	activity;
	private final String	packageName;
	private final Dialog	dialog;
	
	RateNowListener( SettingsHost prefsProvider, Activity activity, String packageName, Dialog dialog )
	{
		this.prefsProvider = prefsProvider;
		this.activity = activity;
		this.packageName = packageName;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick( View v )
	{
		prefsProvider.getPreferences().edit().putBoolean( DialogHelper.stopRateKey, true ).commit();
		DialogHelper.openMarket( activity, packageName );
		dialog.dismiss();
	}
}
