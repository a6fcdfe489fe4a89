package com.vm.android;

import android.content.Context;

/**
 * Facts about the installed app.
 */
public final class AppInfo {

	public static String getPackageName(final Context context) {
		return context.getPackageName();
	}
}
