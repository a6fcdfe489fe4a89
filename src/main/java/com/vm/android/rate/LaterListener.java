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

	LaterListener( Dialog dialog, SettingsHost prefsProvider )
	{
		this.dialog = dialog;
		this.prefsProvider = prefsProvider;
	}

	@Override
	public final void onClick( View v )
	{
		dialog.dismiss();
	}
}
