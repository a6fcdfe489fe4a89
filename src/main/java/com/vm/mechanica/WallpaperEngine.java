/*
 * Connects the wallpaper's stored preferences to the inherited scene. The constructor resolves
 * eight preference keys from string resources and writes a default for any key not yet saved. It
 * then registers for changes and applies every setting once. Later edits reach
 * onSharedPreferenceChanged, which rebuilds only the changed setting and passes it to the matching
 * inherited setter. A TaskScheduler is created lazily by createWeatherController and shared with
 * resume, which rechecks its tasks, and with dispose, which clears them.
 */
package com.vm.mechanica;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.vm.android.license.LicenseChecker;
import com.vm.android.location.LocationProvider;
import com.vm.d.scheduler.TaskScheduler;
import com.vm.fetch.DefaultFetcherSource;
import com.vm.mechanica.settings.ClockSettings;
import com.vm.mechanica.settings.GearsSettings;
import com.vm.mechanica.settings.HueSettings;
import com.vm.mechanica.settings.TimeZoneSettings;
import com.vm.mechanica.settings.WeatherSettings;
import com.vm.place.LocationTracker;
import com.vm.prefs.PowerSettings;
import com.vm.settings.SettingsProvider;
import com.vm.weather.WeatherController;
import com.vm.weather.WorldWeatherOnlineService;

public final class WallpaperEngine extends MechanicaListener implements OnSharedPreferenceChangeListener, AndroidWallpaperListener {
  /**
   * Preference keys are read once from string resources and never change after construction. Each
   * is compared against the key given to onSharedPreferenceChanged.
   */
  private final String keyScene;
  private final String keyHandColor;
  private final String keyDateDial;
  private final String keyTheme;
  private final String keyBackground;
  private final String keyFilter;
  private final String keyGlow;
  private final String keyLayout;
  /**
   * Created on the first call to createWeatherController and null until then, so dispose and resume
   * check it before use.
   */
  private TaskScheduler scheduler;
  private Handler handler;
  private MechanicaWallpaper wallpaper;

  public WallpaperEngine(final MechanicaWallpaper wallpaper, final Handler handler) {
    this.wallpaper = wallpaper;
    this.handler = handler;

    this.keyScene = wallpaper.getString(Strings.SCENE);
    this.keyHandColor = wallpaper.getString(Strings.HAND_COLOR);
    this.keyDateDial = wallpaper.getString(Strings.DATE_DIAL);
    this.keyTheme = wallpaper.getString(Strings.THEME);
    this.keyBackground = wallpaper.getString(Strings.BACKGROUND);
    this.keyFilter = wallpaper.getString(Strings.FILTER);
    this.keyGlow = wallpaper.getString(Strings.GLOW);
    this.keyLayout = wallpaper.getString(Strings.LAYOUT);

    // Each block below fills one missing key with the save() string of a freshly built settings
    // object, committed on the spot. The background, filter and glow keys all take their default
    // from PowerSettings.
    SharedPreferences sp = wallpaper.getSharedPreferences(wallpaper.getString(Strings.PREFS), Context.MODE_PRIVATE);
    Editor editor;

    // Store defaults for any setting not saved yet
    if (!sp.contains(keyScene)) {
      editor = sp.edit();
      TimeZoneSettings ss = new TimeZoneSettings(SettingsProvider.getSource());
      editor.putString(keyScene, ss.save()).commit();
    }
    if (!sp.contains(keyHandColor)) {
      editor = sp.edit();
      ClockSettings ss = new ClockSettings(SettingsProvider.getSource());
      editor.putString(keyHandColor, ss.save()).commit();
    }
    if (!sp.contains(keyDateDial)) {
      editor = sp.edit();
      HueSettings ss = new HueSettings(SettingsProvider.getSource());
      editor.putString(keyDateDial, ss.save()).commit();
    }
    if (!sp.contains(keyTheme)) {
      editor = sp.edit();
      GearsSettings ss = new GearsSettings(SettingsProvider.getSource());
      editor.putString(keyTheme, ss.save()).commit();
    }
    if (!sp.contains(keyBackground)) {
      editor = sp.edit();
      PowerSettings ss = new PowerSettings(SettingsProvider.getSource());
      editor.putString(keyBackground, ss.save()).commit();
    }
    if (!sp.contains(keyFilter)) {
      editor = sp.edit();
      PowerSettings ss = new PowerSettings(SettingsProvider.getSource());
      editor.putString(keyFilter, ss.save()).commit();
    }
    if (!sp.contains(keyGlow)) {
      editor = sp.edit();
      PowerSettings ss = new PowerSettings(SettingsProvider.getSource());
      editor.putString(keyGlow, ss.save()).commit();
    }
    if (!sp.contains(keyLayout)) {
      editor = sp.edit();
      WeatherSettings ss = new WeatherSettings(SettingsProvider.getSource());
      editor.putString(keyLayout, ss.save()).commit();
    }

    // Registered only after the defaults are committed, so those writes do not call back into this
    // object; the null-key call below applies them instead.
    sp.registerOnSharedPreferenceChangeListener(this);

    // A null key applies every setting
    onSharedPreferenceChanged(sp, null);
  }

  @Override
  protected final LocationTracker createLocationTracker() {
    return new LocationProvider(this.wallpaper);
  }

  @Override
  public final void create() {
    super.create();

    // When LicenseChecker reports no license, presenter empties the inherited entries right after
    // super.create.
    if (!LicenseChecker.isLicensed()) presenter();
  }

  @Override
  protected final WeatherController createWeatherController() {
    // A second call reuses the same scheduler, so every service built here shares it with resume
    // and dispose.
    if (null == this.scheduler) this.scheduler = new TaskScheduler();

    return new WorldWeatherOnlineService(this.scheduler, SettingsProvider.getSource(), DefaultFetcherSource.getInstance());
  }

  @Override
  public final void dispose() {
    // Scheduled tasks are cleared before the base dispose runs.
    if (null != this.scheduler) this.scheduler.clearAll();
    wallpaper.getSharedPreferences(wallpaper.getString(Strings.PREFS), Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);

    super.dispose();
  }

  @Override
  public final void refreshLocation() {
    // The inherited work is posted rather than run, so it happens later on the Handler's thread
    // and this method returns at once.
    // Runs the inherited implementation on the handler's thread
    this.handler.post(new Runnable() {
      @Override
      public final void run() {
        WallpaperEngine.super.refreshLocation();
      }
    });
  }

  public final void presenter() {
    // A null result from getEntries means there is nothing to clear.
    if (getEntries() != null) getEntries().clear();
  }

  @Override
  public final void offsetChange(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
    // Only the horizontal offset is passed on; the other five values are ignored.
    this.setOffset(xOffset);
  }

  @Override
  public final void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
    // A null key matches every branch, which is how the constructor applies all eight settings at
    // once; otherwise only the changed key's branch runs. Example: an edit to keyGlow builds a
    // PowerSettings from the stored string and calls only setOverlaySetting.
    if ((null == key) || keyScene.equals(key)) this.setTimeSettings(new TimeZoneSettings(SettingsProvider.getSource(), prefs.getString(keyScene, null)));
    if ((null == key) || keyHandColor.equals(key)) this.setLampClockSettings(new ClockSettings(SettingsProvider.getSource(), prefs.getString(keyHandColor, null)));
    if ((null == key) || keyDateDial.equals(key)) this.setColorSettings(new HueSettings(SettingsProvider.getSource(), prefs.getString(keyDateDial, null)));
    if ((null == key) || keyTheme.equals(key)) this.setGearsSettings(new GearsSettings(SettingsProvider.getSource(), prefs.getString(keyTheme, null)));
    if ((null == key) || keyBackground.equals(key)) this.setScrollSettings(new PowerSettings(SettingsProvider.getSource(), prefs.getString(keyBackground, null)));
    if ((null == key) || keyFilter.equals(key)) this.setEffectsSetting(new PowerSettings(SettingsProvider.getSource(), prefs.getString(keyFilter, null)));
    if ((null == key) || keyGlow.equals(key)) this.setOverlaySetting(new PowerSettings(SettingsProvider.getSource(), prefs.getString(keyGlow, null)));
    if ((null == key) || keyLayout.equals(key)) this.setWeatherSettings(new WeatherSettings(SettingsProvider.getSource(), prefs.getString(keyLayout, null)));

    // Compared with equals on the literal, so a null key never triggers it; only a change to the
    // purchased preference schedules a refresh here.
    if ("purchased".equals(key)) this.wallpaper.scheduleRefresh();
  }

  @Override
  public final void previewStateChange(final boolean isPreview) {
  }

  @Override
  public final void iconDropped(final int x, final int y) {
  }

  @Override
  public final void resume() {
    super.resume();

    // A refresh is scheduled on every resume; then the scheduler, if it was created, rechecks its
    // tasks.
    this.wallpaper.scheduleRefresh();

    if (null != this.scheduler) this.scheduler.checkAll();
  }
}
