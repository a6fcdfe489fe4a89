/*
 * The wallpaper's scene: loads the atlas, the glare shader and the default font, adds the actors
 * back to front and starts what turns and flows. The setters apply the stored settings to the
 * actors they drive.
 */
package com.vm.mechanica;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.d.wallpaper.WallpaperStage;
import com.vm.mechanica.actors.BigTubes;
import com.vm.mechanica.actors.ClockGroup;
import com.vm.mechanica.actors.ClockWidget;
import com.vm.mechanica.actors.DateDialGlare;
import com.vm.mechanica.actors.DateDialGroup;
import com.vm.mechanica.actors.FlaskGlare;
import com.vm.mechanica.actors.FlaskGroup;
import com.vm.mechanica.actors.FlaskTubes;
import com.vm.mechanica.actors.FrameGlare;
import com.vm.mechanica.actors.FrameGroup;
import com.vm.mechanica.actors.GearGroup;
import com.vm.mechanica.actors.GlareGroup;
import com.vm.mechanica.actors.SteamMachine;
import com.vm.mechanica.actors.ToggleListener;
import com.vm.mechanica.actors.WeatherWidget;
import com.vm.mechanica.settings.ClockSettings;
import com.vm.mechanica.settings.GearsSettings;
import com.vm.mechanica.settings.WeatherSettings;
import com.vm.time.SimpleZoneInfo;
import com.vm.weather.model.LocationForecast;

/**
 * The fields are package-private, so classes in the same package read the actors directly.
 */
public final class MechanicaStage extends WallpaperStage {
  /**
   * The atlas, glare shader and font are shared by every actor and freed together in onDispose.
   */
  final TextureAtlas atlas;
  final ShaderProgram glareShader;
  final BitmapFont font;

  final BigTubes bigTubes;
  final GearGroup gears;
  final ClockGroup clock;
  final SteamMachine steamMachine;
  final FlaskTubes flaskTubes;
  final DateDialGroup dateDial;
  final WeatherWidget weather;
  final ClockWidget lamps;
  final FrameGroup frame;
  final GlareGroup[] glares;

  public MechanicaStage(final Viewport viewport) {
    super(viewport);
    // Loading from Gdx.files and compiling the shader need libGDX to be running, so the stage has
    // to be built on its render thread.
    atlas = new TextureAtlas(Gdx.files.internal("mechanica.atlas"));
    glareShader = new ShaderProgram(Gdx.files.internal("shaders/glare.vert"), Gdx.files.internal("shaders/glare.frag"));
    font = new BitmapFont();

    bigTubes = new BigTubes(atlas, glareShader);
    gears = new GearGroup(atlas);
    clock = new ClockGroup(atlas);
    steamMachine = new SteamMachine(atlas);
    flaskTubes = new FlaskTubes(atlas, glareShader);
    dateDial = new DateDialGroup(atlas, atlas, font);
    weather = new WeatherWidget(atlas, font, font, glareShader);
    lamps = new ClockWidget(atlas, font);
    frame = new FrameGroup(atlas);
    // The three glare groups are kept in an array so that setHue and setOverlaysVisible can walk
    // all of them.
    glares = new GlareGroup[] {new FrameGlare(atlas, glareShader), new FlaskGlare(atlas, glareShader), new DateDialGlare(atlas, glareShader)};

    // Actors draw in the order they are added, so the tubes lie at the back and the glare groups,
    // added last, draw over everything.
    addActor(bigTubes);
    addActor(gears);
    addActor(clock);
    addActor(steamMachine);
    addActor(flaskTubes);
    // FlaskGroup is not kept in a field, so none of the setters reach it.
    addActor(new FlaskGroup(atlas));
    addActor(dateDial);
    addActor(weather);
    addActor(lamps);
    addActor(frame);
    for (GlareGroup glare : glares) addActor(glare);

    // The animations start only after every actor is on the stage.
    gears.start();
    steamMachine.start();
    flaskTubes.startFluid(atlas);
    bigTubes.startFluid(atlas);
    // The lamps start by showing the time; setWeatherMode may switch them to the weather later.
    lamps.showTime(atlas);
    clock.updateHands();
    dateDial.refreshLabels();
  }

  /**
   * The red switch boosts gears, clock gear and flask boiling; the yellow one stops and restarts
   * the pistons.
   */
  @Override
  public void onShow() {
    frame.activate();
    frame.setRedSwitchListener(new ToggleListener() {
      @Override
      public void onToggle(final boolean on) {
        gears.setBoost(on);
        clock.setSpeedBoost(on);
        flaskTubes.setBoiling(on);
      }
    });
    frame.setYellowSwitchListener(new ToggleListener() {
      @Override
      public void onToggle(final boolean on) {
        // The yellow switch is inverted: turning it on stops the pistons, turning it off starts
        // them again.
        steamMachine.setPistonsEnabled(!on);
      }
    });
  }

  @Override
  public void handleForecast(final LocationForecast forecast) {
    // The forecast is applied through postRunnable, so the weather widget and lamps change on the
    // render thread whichever thread delivers it.
    Gdx.app.postRunnable(new Runnable() {
      @Override
      public void run() {
        weather.setForecast(forecast);
        lamps.showWeather(forecast);
      }
    });
  }

  void setTimeSettings(final SimpleZoneInfo zone) {
    clock.setTimeSource(zone);
  }

  void setLampClock(final ClockSettings settings) {
    // The lamps take their own zone and time format from the clock settings, apart from the big
    // clock's zone set in setTimeSettings.
    lamps.setSource(new SimpleZoneInfo(settings.getTimeZone().getTimeZone()), settings.getTimeFormat());
    lamps.setActive(settings.getFlicker());
  }

  void setHue(final float hue) {
    bigTubes.setHue(hue);
    flaskTubes.setHue(hue);
    // Hue reaches the big tubes, the flask tubes and the three glare groups; gears, clock and
    // frame keep their colours.
    for (GlareGroup glare : glares) glare.setHue(hue);
  }

  void setSpeeds(final GearsSettings settings) {
    gears.setSpeeds(settings.getTopGroup(), settings.getBottomGroup());
    clock.setSpeedScale(settings.getClockGear());
  }

  void setEffectsVisible(final boolean visible) {
    // One effects switch drives five actors: the frame's steam, the machine's steam, the date
    // dial's steam and the fluid in both tube sets.
    frame.setSteamActive(visible);
    steamMachine.setSteamVisible(visible);
    dateDial.setSteamVisible(visible);
    flaskTubes.setFluidVisible(visible);
    bigTubes.setFluidVisible(visible);
  }

  void setOverlaysVisible(final boolean visible) {
    for (GlareGroup glare : glares) glare.setVisible(visible);
  }

  /**
   * The lamps show the weather only when it is unlocked and the setting asks for it.
   */
  void setWeatherMode(final WeatherSettings settings, final boolean unlocked) {
    weather.setDetailsVisible(settings.getShowDailyForecast());
    weather.setTemperatureUnit(settings.getTemperatureScale());
    lamps.setUnit(settings.getTemperatureScale());
    // Both conditions must hold; otherwise the lamps go back to showing the time.
    if (unlocked && settings.getShowWeatherInLamps()) lamps.switchToWeather();
    else lamps.showTime(atlas);
  }

  void syncTime() {
    clock.updateHands();
    lamps.syncTime();
    dateDial.refreshLabels();
  }

  @Override
  protected void onDispose() {
    // After these are freed, no actor of this stage can draw again.
    atlas.dispose();
    glareShader.dispose();
    font.dispose();
  }
}
