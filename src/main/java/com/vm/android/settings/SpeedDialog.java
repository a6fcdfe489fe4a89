/*
 * Adds nothing to SettingsDialog, so subclasses still implement its layout and value methods.
 */
package com.vm.android.settings;

import android.content.Context;
import android.util.AttributeSet;

public abstract class SpeedDialog extends SettingsDialog
{
	public SpeedDialog( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}
}
