/*
 * Click handler that commits the stop flag, after which maybeShowRateDialog neither counts nor
 * prompts again, then dismisses the dialog without opening the market.
 */
package com.vm.android.rate;

import android.app.Dialog;
import android.view.View;

final class NoThanksListener implements View.OnClickListener
{
	private final SettingsHost	prefsProvider;
	private final Dialog	dialog;
	
	NoThanksListener( SettingsHost prefsProvider, Dialog dialog )
	{
		this.prefsProvider = prefsProvider;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick( View v )
	{
		prefsProvider.getPreferences().edit().putBoolean( DialogHelper.stopRateKey, true ).commit();
		dialog.dismiss();
	}
}
