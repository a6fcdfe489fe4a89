/*
 * Activity that shows a toast naming the wallpaper the user should pick, opens the system
 * live-wallpaper chooser and closes itself at once.
 */
package com.vm.android.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.vm.gdx.res.ResString;

public class WallpaperLauncherActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Toast.makeText(
				this, 
				"Please choose " + getString(ResString.wallpaperName) + " from the list", 
				Toast.LENGTH_LONG)
				.show();
		
        startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
        
		// Finishing right after starting the chooser means that backing out of the chooser does
		// not return to this activity.
		finish();
	}


}
