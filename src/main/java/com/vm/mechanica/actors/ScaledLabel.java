/*
 * A label that starts empty and whose positioning halves both coordinates and flips y against 960.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ScaledLabel extends Label {
  public ScaledLabel(final LabelStyle style) {
    super("", style);
  }

  public final void setCenteredPosition(final float x, final float y) {
    // Example: (800, 400) places the label at (400, 760), since y becomes 960 minus half of 400.
    this.setPosition(x * 0.5f, 960f - 0.5f * y);
  }
}
