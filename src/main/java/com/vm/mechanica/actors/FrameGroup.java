/*
 * Assembles the frame: five frame pieces, a piston base, a red and a yellow switch, and a steam
 * effect, all from one atlas. The switches stay inert until activate enables their clicks. The red
 * switch then drives FrameSwitchListener, which rescales the steam and forwards the toggle to the
 * listener stored by setRedSwitchListener. setYellowSwitchListener attaches its listener straight
 * to the yellow switch.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.vm.d.graphics.GraphicsUtils;

public final class FrameGroup extends Group implements Disposable {
  private ToggleImage redSwitcher;
  private ToggleImage yellowSwitcher;
  private boolean opened = false;
  private boolean steamActive = false;

  /**
   * Package-private so FrameSwitchListener can reach them; switchListener may be null, in which
   * case red-switch toggles only rescale the steam.
   */
  ToggleListener switchListener;
  ParticleEffect steamEffect;

  public FrameGroup(final TextureAtlas atlas) {
    final AtlasImage frameTop = AtlasImage.fromAtlas(atlas, "frame1");
    frameTop.placeAt(50, 0);
    addActor(frameTop);

    final AtlasImage frameLeft = AtlasImage.fromAtlas(atlas, "frame2");
    frameLeft.placeAt(94, 767);
    addActor(frameLeft);

    final AtlasImage frameBottomLeft = AtlasImage.fromAtlas(atlas, "frame3");
    frameBottomLeft.placeAt(214, 1486);
    addActor(frameBottomLeft);

    final AtlasImage frameBottomRight = AtlasImage.fromAtlas(atlas, "frame4");
    frameBottomRight.placeAt(1885, 1468);
    addActor(frameBottomRight);

    final AtlasImage frameRight = AtlasImage.fromAtlas(atlas, "frame5");
    frameRight.placeAt(2716, 766);
    addActor(frameRight);

    final AtlasImage pistonBlock = AtlasImage.fromAtlas(atlas, "pistons_base");
    pistonBlock.placeAt(2089, 1213);
    addActor(pistonBlock);

    redSwitcher = ToggleImage.create(atlas, "switcher_red");
    redSwitcher.placeAt(124, 414);
    addActor(redSwitcher);

    yellowSwitcher = ToggleImage.create(atlas, "switcher_yellow");
    yellowSwitcher.placeAt(144, 1156);
    addActor(yellowSwitcher);

    steamEffect = new ParticleEffect();
    steamEffect.load(Gdx.files.internal("particles/steam1.p"), atlas);
    steamEffect.setPosition(311f, 703f);
    GraphicsUtils.halveEffect(steamEffect);
    // Starts with the same scales that FrameSwitchListener uses for a false toggle: 0.5 and 1.0.
    GraphicsUtils.rescaleAndStart(steamEffect, 0.5f, 1.0f);
  }

  public final void activate() {
    // The opened flag makes this run only once; later calls change nothing.
    if (!opened) {
      opened = true;

      redSwitcher.enableClick();
      redSwitcher.setListener(new FrameSwitchListener(this));

      yellowSwitcher.enableClick();
    }
  }

  public final void setRedSwitchListener(final ToggleListener switchListener) {
    this.switchListener = switchListener;
  }

  public final void setSteamActive(final boolean steamActive) {
    this.steamActive = steamActive;
  }

  /**
   * Unlike setRedSwitchListener, this goes directly onto the yellow switch and bypasses
   * FrameSwitchListener.
   */
  public final void setYellowSwitchListener(final ToggleListener switchListener) {
    this.yellowSwitcher.setListener(switchListener);
  }

  @Override
  public final void dispose() {
    steamEffect.dispose();
  }

  @Override
  public final void draw(final Batch batch, final float parentAlpha) {
    super.draw(batch, parentAlpha);

    // The effect advances only while drawn, so it pauses whenever steamActive is false.
    if (steamActive) steamEffect.draw(batch, Gdx.graphics.getDeltaTime());
  }
}
