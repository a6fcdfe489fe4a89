/*
 * Application subclass that, at process start, keeps a static reference to itself and installs an
 * Android writer so that AppLog calls produce output.
 */
package com.vm.android.wallpaper;

import android.app.Application;
import android.content.Context;

import com.vm.android.AndroidLogWriter;
import com.vm.core.AppLog;

public class WallpaperApplication extends Application {
	
	private static Context appContext;

	@Override
    public void onCreate() {
        super.onCreate();
        appContext = this;        
        AppLog.setWriter(new AndroidLogWriter());
    }
	
}
