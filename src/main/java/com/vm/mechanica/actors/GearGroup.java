/*
 * Animates eight gears in two groups: one full-size and three scaled copies of gear1, and four
 * copies of gear2. Nothing turns until start attaches one endless rotate action to each gear.
 * Before that, setSpeeds and setBoost only record values for start to use. After start, those
 * setters retime the affected gears through applySpeed and skip unchanged values.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;

public final class GearGroup extends Group {
  /**
   * Scale for the three smaller gear1 copies; the outer gear stays at full size.
   */
  private final static float GEAR_SCALE = 0.612326f;

  private AtlasImage outerGear;
  private AtlasImage gearOneB;
  private AtlasImage gearOneC;
  private AtlasImage gearOneD;
  private AtlasImage gearTwoA;
  private AtlasImage gearTwoB;
  private AtlasImage gearTwoC;
  private AtlasImage gearTwoD;
  private float speedGroupOne = 1f;
  private float speedGroupTwo = 1f;
  private float speedBoost = 1f;
  /**
   * Guards start against running twice and tells the setters whether there are actions to retime.
   */
  private boolean running = false;

  public GearGroup(final TextureAtlas gearsAtlas) {
    outerGear = createGear(gearsAtlas, "gear1");
    outerGear.placeAt(1248, -80);
    addActor(outerGear);

    gearOneB = createGear(gearsAtlas, "gear1");
    gearOneB.setScale(GEAR_SCALE);
    gearOneB.placeAt(1346, 18);
    addActor(gearOneB);

    gearOneC = createGear(gearsAtlas, "gear1");
    gearOneC.setScale(GEAR_SCALE);
    gearOneC.placeAt(956, -102);
    addActor(gearOneC);

    gearOneD = createGear(gearsAtlas, "gear1");
    gearOneD.setScale(GEAR_SCALE);
    gearOneD.placeAt(1737, -102);
    addActor(gearOneD);

    gearTwoA = createGear(gearsAtlas, "gear2");
    gearTwoA.placeAt(1060, 260);
    addActor(gearTwoA);

    gearTwoB = createGear(gearsAtlas, "gear2");
    gearTwoB.placeAt(831, 62);
    addActor(gearTwoB);

    gearTwoC = createGear(gearsAtlas, "gear2");
    gearTwoC.placeAt(1650, 234);
    addActor(gearTwoC);

    gearTwoD = createGear(gearsAtlas, "gear2");
    gearTwoD.placeAt(1894, 52);
    addActor(gearTwoD);
  }

  private static AtlasImage createGear(final TextureAtlas atlas, final String region) {
    final AtlasImage gear = AtlasImage.fromAtlas(atlas, region);

    // The origin is centered so the gear rotates and scales about its middle.
    gear.setOrigin(gear.getWidth() * 0.5f, gear.getHeight() * 0.5f);

    return gear;
  }

  /**
   * Precondition: the actor's first action is the RepeatAction from start, wrapping a
   * RotateByAction. Before start there is no action to find, which is why callers check running.
   */
  private static void applySpeed(final Actor actor, final float speed) {
    final RotateByAction action = (RotateByAction) ((RepeatAction) actor.getActions().get(0)).getAction();

    action.setDuration(speed);
    action.restart();
  }

  private void updateGearOneSpeed() {
    // Seconds per turn is the base duration divided by group speed times boost. Example:
    // speedGroupOne 2 with boost gives 15 / 3 = 5 seconds for the outer gear and 10 / 3, about
    // 3.3, for the smaller ones.
    applySpeed(outerGear, 15f / (speedGroupOne * speedBoost));
    applySpeed(gearOneB, 10f / (speedGroupOne * speedBoost));
    applySpeed(gearOneC, 10f / (speedGroupOne * speedBoost));
    applySpeed(gearOneD, 10f / (speedGroupOne * speedBoost));
  }

  private void updateGearTwoSpeed() {
    applySpeed(gearTwoA, 5f / (speedGroupTwo * speedBoost));
    applySpeed(gearTwoB, 5f / (speedGroupTwo * speedBoost));
    applySpeed(gearTwoC, 5f / (speedGroupTwo * speedBoost));
    applySpeed(gearTwoD, 5f / (speedGroupTwo * speedBoost));
  }

  public final void start() {
    if (!running) {
      running = true;

      // The outer gear, gearTwoB and gearTwoD turn clockwise (negative degrees) and the rest
      // counterclockwise. These durations use the same formulas as the update methods, so retiming
      // keeps the speeds consistent.
      outerGear.addAction(Actions.forever(Actions.rotateBy(-360, 15f / (speedGroupOne * speedBoost))));
      gearOneB.addAction(Actions.forever(Actions.rotateBy(360, 10f / (speedGroupOne * speedBoost))));
      gearOneC.addAction(Actions.forever(Actions.rotateBy(360, 10f / (speedGroupOne * speedBoost))));
      gearOneD.addAction(Actions.forever(Actions.rotateBy(360, 10f / (speedGroupOne * speedBoost))));

      gearTwoA.addAction(Actions.forever(Actions.rotateBy(360, 5f / (speedGroupTwo * speedBoost))));
      gearTwoB.addAction(Actions.forever(Actions.rotateBy(-360, 5f / (speedGroupTwo * speedBoost))));
      gearTwoC.addAction(Actions.forever(Actions.rotateBy(360, 5f / (speedGroupTwo * speedBoost))));
      gearTwoD.addAction(Actions.forever(Actions.rotateBy(-360, 5f / (speedGroupTwo * speedBoost))));
    }
  }

  public final void setSpeeds(final float speedGroupOne, final float speedGroupTwo) {
    if (speedGroupOne != this.speedGroupOne) {
      this.speedGroupOne = speedGroupOne;

      if (running) updateGearOneSpeed();
    }

    if (speedGroupTwo != this.speedGroupTwo) {
      this.speedGroupTwo = speedGroupTwo;

      if (running) updateGearTwoSpeed();
    }
  }

  public final void setBoost(final boolean boost) {
    // The boost scales both groups, so a change retimes all eight gears when running.
    final float newBoost = boost ? 1.5f : 1f;

    if (speedBoost != newBoost) {
      speedBoost = newBoost;

      if (running) {
        updateGearOneSpeed();
        updateGearTwoSpeed();
      }
    }
  }
}
