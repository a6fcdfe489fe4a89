/*
 * Click handler that only dismisses the dialog, leaving the stop flag unset so the prompt comes
 * back later.
 */
package com.vm.android.rate;

import android.app.Dialog;
import android.view.View;

final class LaterListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final SettingsHost prefsProvider;

	LaterListener( Dialog res, SettingsHost prefsProvider )
	{
		dialog = res;
		this.prefsProvider = prefsProvider;
	}

	@Override
	public final void onClick( View v )
	{
		dialog.dismiss();
	}
}
