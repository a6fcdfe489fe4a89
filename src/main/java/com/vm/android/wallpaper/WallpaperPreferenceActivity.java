/*
 * Settings screen for the wallpaper. onCreate points the preference manager at a
 * shared-preferences file named by prefsName, then initialize loads the layout and the preference
 * XML, and when it reports success the rate helper may show its dialog. The same file name backs
 * getPreferences, which SettingsHost requires, and onCreateDialog builds the rate dialog for ids
 * the helper recognises. Handlers that take a View open fixed web pages through a view intent, and
 * the key-based helpers let subclasses remove or disable preferences after loading.
 */
package com.vm.android.wallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.View;

import com.vm.android.AppInfo;
import com.vm.android.rate.DialogHelper;
import com.vm.android.rate.SettingsHost;
import com.vm.core.AppLog;
import com.vm.gdx.res.ResLayout;
import com.vm.gdx.res.ResString;
import com.vm.gdx.res.ResXml;

public class WallpaperPreferenceActivity extends PreferenceActivity implements SettingsHost {


	/**
	 * A missing key is ignored, so callers may pass keys that the loaded XML does not define.
	 */
	public final void removePreferenceByKey(final String key) {
		final Preference preference = findPreference(key);
		if (preference != null)
			getPreferenceScreen().removePreference(preference);
	}
	
	/**
	 * The parent is looked up by key and cast to a group, so a parentKey that names a plain
	 * preference throws ClassCastException. If either key is missing, nothing happens.
	 */
	public final void removePreferenceFromGroup(final String key, final String parentKey) {
		final PreferenceGroup parent = (PreferenceGroup)findPreference(parentKey);
		if (parent != null) {
			final Preference preference = parent.findPreference(key);
			if (preference != null)
				parent.removePreference(preference);
		}
	}
	
	public final void setPreferenceEnabled(final String key, final boolean enabled) {
		final Preference preference = findPreference(key);
		if (preference != null) {
			preference.setEnabled(enabled);
		}
	}		

	/**
	 * Hook called from onCreate after the preferences file name is set. A subclass that returns
	 * false skips the rate dialog.
	 */
	protected boolean initialize() {
		setupPreferences();
		return true;			
	}
	
	/**
	 * Runs after setSharedPreferencesName in onCreate, so the inflated preferences read and write
	 * the prefsName file and not the default one.
	 */
	protected void setupPreferences() {
		setContentView(ResLayout.layoutMain);
		addPreferencesFromResource(ResXml.settingsXml);
	}


	
	private void openUrl(final String url) {
		final Uri link = Uri.parse(url);
		startActivity (new Intent (Intent.ACTION_VIEW, link));
	}
	
	/**
	 * Builds a market link from this app's package name. If no activity handles the link,
	 * startActivity throws, and the error is only logged so that the screen stays open.
	 */
	public final void openMarketPage() 
	{
		Uri uri = Uri.parse("market://details?id=" + AppInfo.getPackageName(WallpaperPreferenceActivity.this));
		Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goMarket);
		} catch (Exception e) {
			AppLog.errorWithThrowable("WallpaperPreferenceActivity", "no market", e);
		}		

	}
	
	@Override
	public final SharedPreferences getPreferences() {
		// Uses the same file name that onCreate sets on the preference manager, so values edited
		// on this screen are the values returned here.
		return getSharedPreferences(getString(ResString.prefsName), MODE_PRIVATE);
	}
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before initialize so that the XML preferences bind to this file when they
		// are inflated.
		getPreferenceManager().setSharedPreferencesName(getString(ResString.prefsName));
		if (initialize()) {
			DialogHelper.maybeShowRateDialog(this, this);
		}

    }
    

    
    @Override
	protected Dialog onCreateDialog(int id) {
		// Any id the helper does not recognise returns null, meaning no dialog is created.
		final boolean rateDialogId = DialogHelper.isRateDialogId(id);
		return rateDialogId ? DialogHelper.createDialog(this, this.getPackageName(), this) 
							: null;
	}

    /**
     * Each of these View handlers opens a fixed web page in whichever app handles the view intent.
     */
    public void onFacebookLinkClick(final View v) {
    	openUrl("http://www.facebook.com/pages/ExampleStudio/100000000000000");
    }
    
    public void onVkLinkClick(final View v) {
    	openUrl("http://vk.com/examplestudio");
    }
    
    public void onTwitterLinkClick(final View v) {
    	openUrl("http://twitter.com/ExampleStudio");
    }
    
    public void onGooglePlusLinkClick(final View v) {
    	openUrl("https://plus.google.com/u/0/communities/100000000000000000000");
    }
    
    public void onSiteLinkClick(final View v) {
    	openUrl("http://www.examplestudio.example");
    }
    
    public void onLikeClick(final View v) {
    }

	public void showAd(final View v) {
    	openUrl("http://partner.example");
	}
    
	/**
	 * Opens a store search page listing more apps.
	 */
	public void showMoreApps(final View v) {
    	openUrl("http://play.google.com/store/search?q=1wl");
	}

}
