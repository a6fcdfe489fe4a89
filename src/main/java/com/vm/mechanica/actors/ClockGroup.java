/*
 * Builds the clock scene: a spinning gear, a face, hour, minute and second hands, and a center
 * pin, added in drawing order from one atlas. Each rotating part gets one endless rotate action in
 * the constructor, so the hands move on their own between calls to updateHands. updateHands snaps
 * the hands to the stored zone's time. Speed changes touch only the gear, retiming its action
 * through applySpeed.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.vm.a.TimeZoneOption;
import com.vm.time.AppServices;
import com.vm.time.CalendarTimeSource;
import com.vm.time.SimpleZoneInfo;
import com.vm.time.TimeSource;
import com.vm.time.ZoneInfo;

public final class ClockGroup extends Group {
  private AtlasImage gearMain;
  private AtlasImage hourHand;
  private AtlasImage minuteHand;
  private AtlasImage secondHand;
  private float baseSpeed = 1f;
  /**
   * The gear's seconds per turn is always 20 / (baseSpeed * speedBoost); both start at 1, giving
   * 20 seconds.
   */
  private float speedBoost = 1f;

  private ZoneInfo zone;

  public ClockGroup(final TextureAtlas atlas) {
    gearMain = AtlasImage.fromAtlas(atlas, "gear3");
    gearMain.placeAt(1217, 176);
    gearMain.setOrigin(gearMain.getWidth() * 0.5f, gearMain.getHeight() * 0.5f);
    gearMain.addAction(Actions.forever(Actions.rotateBy(360, 20f / (baseSpeed * speedBoost))));
    addActor(gearMain);

    final AtlasImage clockFace = AtlasImage.fromAtlas(atlas, "clockface");
    clockFace.placeAt(1150, 101);
    addActor(clockFace);

    hourHand = AtlasImage.fromAtlas(atlas, "hand_hours");
    hourHand.placeAt(1457, 217);
    hourHand.setOriginAt(42, 228);
    // Negative degrees turn clockwise. The hands complete a turn in 43200, 3600 and 60 seconds,
    // which are 12 hours, one hour and one minute.
    hourHand.addAction(Actions.forever(Actions.rotateBy(-360, 43200f)));
    addActor(hourHand);

    minuteHand = AtlasImage.fromAtlas(atlas, "hand_minutes");
    minuteHand.placeAt(1475, 119);
    minuteHand.setOriginAt(24, 326);
    minuteHand.addAction(Actions.forever(Actions.rotateBy(-360, 3600f)));
    addActor(minuteHand);

    secondHand = AtlasImage.fromAtlas(atlas, "hand_seconds");
    secondHand.placeAt(1494, 117);
    secondHand.setOriginAt(4, 329);
    secondHand.addAction(Actions.forever(Actions.rotateBy(-360, 60f)));
    addActor(secondHand);

    final AtlasImage clockPin = AtlasImage.fromAtlas(atlas, "pin");
    clockPin.placeAt(1486, 432);
    addActor(clockPin);

    // The initial zone comes from TimeZoneOption; setTimeSource replaces it later.
    zone = new SimpleZoneInfo(TimeZoneOption.getInstance().getTimeZone());
  }

  /**
   * Requires the actor's first action to be a RepeatAction wrapping a RotateByAction, as the
   * constructor sets up for the gear; any other first action makes the casts fail.
   */
  private static void applySpeed(final Actor actor, final float speed) {
    final RotateByAction action = (RotateByAction) ((RepeatAction) actor.getActions().get(0)).getAction();

    action.setDuration(speed);
    action.restart();
  }

  /**
   * Builds a new CalendarTimeSource on every call, points it at the stored zone and derives all
   * three hand rotations from one decimal value it returns.
   */
  public final void updateHands() {
    AppServices.getInstance();

    final TimeSource calendarTime = new CalendarTimeSource();
    calendarTime.setZone(zone);

    final float decimalHour = calendarTime.getDecimalHour();

    hourHand.setRotation(((-360f * ((decimalHour % 720f))) / 720f));
    minuteHand.setRotation(((-360f * ((decimalHour % 60f))) / 60f));
    secondHand.setRotation(((-360f * ((decimalHour % 1f)))));
  }

  public final void setSpeedScale(final float speedScale) {
    // Equal values return early, so repeating the same scale does not retime the gear.
    if (baseSpeed != speedScale) {
      baseSpeed = speedScale;

      applySpeed(gearMain, 20f / (baseSpeed * speedBoost));
    }
  }

  public final void setTimeSource(final ZoneInfo zone) {
    this.zone = zone;

    updateHands();
  }

  public final void setSpeedBoost(final boolean enabled) {
    // Example: with boost on and baseSpeed 1, a gear turn takes 20 / 1.5, about 13.3 seconds.
    final float newBoost = enabled ? 1.5f : 1f;

    if (speedBoost != newBoost) {
      speedBoost = newBoost;

      applySpeed(gearMain, 20f / (baseSpeed * speedBoost));
    }
  }
}
