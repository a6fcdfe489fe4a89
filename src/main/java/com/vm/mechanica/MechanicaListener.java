/*
 * The wallpaper's libGDX listener above the weather base: it builds the MechanicaStage and keeps
 * the eight settings it is given, applying each to the stage once the stage exists.
 */
package com.vm.mechanica;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.d.wallpaper.WeatherWallpaper;
import com.vm.gdx.GameStage;
import com.vm.mechanica.settings.ClockSettings;
import com.vm.mechanica.settings.GearsSettings;
import com.vm.mechanica.settings.HueSettings;
import com.vm.mechanica.settings.TimeZoneSettings;
import com.vm.mechanica.settings.WeatherSettings;
import com.vm.prefs.PowerSettings;
import com.vm.time.SimpleZoneInfo;

/**
 * Each setter stores its setting and applies it at once only when the stage exists; createStage
 * replays all eight stored settings, so settings given before the stage exists still take effect.
 */
public abstract class MechanicaListener extends WeatherWallpaper {
  /**
   * Null until createStage runs; every setter checks it before touching the scene.
   */
  private MechanicaStage scene;
  private TimeZoneSettings timeSettings;
  private ClockSettings lampClockSettings;
  private HueSettings colorSettings;
  private GearsSettings gearsSettings;
  private PowerSettings scrollSettings;
  private PowerSettings effectsSetting;
  private PowerSettings overlaySetting;
  private WeatherSettings weatherSettings;

  @Override
  protected final GameStage createStage(final Viewport viewport) {
    scene = new MechanicaStage(viewport);
    // Settings that are still null are stored again as null and skipped by each setter's null
    // check.
    setTimeSettings(timeSettings);
    setLampClockSettings(lampClockSettings);
    setColorSettings(colorSettings);
    setGearsSettings(gearsSettings);
    setScrollSettings(scrollSettings);
    setEffectsSetting(effectsSetting);
    setOverlaySetting(overlaySetting);
    setWeatherSettings(weatherSettings);
    return scene;
  }

  /**
   * The stage's top-level actors, null before the stage exists.
   */
  protected final Array<Actor> getEntries() {
    return scene == null ? null : scene.getActors();
  }

  protected final void setOffset(final float x) {
    // Offsets only pan the scene when it exists and the scroll setting is on; otherwise the offset
    // is dropped and the scene keeps its last scroll.
    if (scene != null && scrollSettings != null && scrollSettings.isSwitchedOn()) setScroll(x);
  }

  /**
   * Takes the purchased state read from billing; a change is applied on the render thread.
   */
  final void setPurchased(final boolean purchased) {
    if (updatePurchased(purchased)) schedulePurchaseApply();
  }

  @Override
  protected final void onPrepare() {
    // Re-applying the weather settings here passes the current isPurchased value to the stage, so
    // the lamps follow the latest purchased state.
    setWeatherSettings(weatherSettings);
  }

  public final void setTimeSettings(final TimeZoneSettings settings) {
    timeSettings = settings;
    if (scene != null && settings != null) scene.setTimeSettings(new SimpleZoneInfo(settings.getTimeZone().getTimeZone()));
  }

  public final void setLampClockSettings(final ClockSettings settings) {
    lampClockSettings = settings;
    if (scene != null && settings != null) scene.setLampClock(settings);
  }

  public final void setColorSettings(final HueSettings settings) {
    colorSettings = settings;
    if (scene != null && settings != null) scene.setHue(settings.getHue());
  }

  public final void setGearsSettings(final GearsSettings settings) {
    gearsSettings = settings;
    if (scene != null && settings != null) scene.setSpeeds(settings);
  }

  /**
   * The scroll setting: when on, home-screen offsets pan the wide scene; when off, it stays centred.
   */
  public final void setScrollSettings(final PowerSettings settings) {
    scrollSettings = settings;
    // Unlike the other setters, this one doesn't check scene; a null setting counts as off, and
    // re-centring at 0.5 happens only once getStage returns a stage.
    if (settings != null && settings.isSwitchedOn()) enableScrolling();
    else if (getStage() != null) setScroll(0.5f);
  }

  public final void setEffectsSetting(final PowerSettings settings) {
    effectsSetting = settings;
    if (scene != null && settings != null) scene.setEffectsVisible(settings.isSwitchedOn());
  }

  public final void setOverlaySetting(final PowerSettings settings) {
    overlaySetting = settings;
    if (scene != null && settings != null) scene.setOverlaysVisible(settings.isSwitchedOn());
  }

  public final void setWeatherSettings(final WeatherSettings settings) {
    weatherSettings = settings;
    if (scene != null && settings != null) scene.setWeatherMode(settings, isPurchased());
  }

  @Override
  public void resume() {
    super.resume();
    // Brings the clock hands, the lamp clock and the date dial up to the current time after a
    // pause.
    scene.syncTime();
  }
}
