/*
 * Supplies the SharedPreferences holding the rate prompt's counter, threshold and stop flag.
 */
package com.vm.android.rate;

import android.content.SharedPreferences;

public interface SettingsHost
{
	public SharedPreferences getPreferences();
}
