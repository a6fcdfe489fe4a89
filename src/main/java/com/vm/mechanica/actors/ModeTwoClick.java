/*
 * Click listener that tells the given WeatherWidget to select day 2 whenever its actor is clicked;
 * the click position is ignored.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ModeTwoClick extends ClickListener {
  final WeatherWidget modeSelector;

  ModeTwoClick(final WeatherWidget modeSelector) {
    this.modeSelector = modeSelector;
  }

  @Override
  public final void clicked(final InputEvent event, final float x, final float y) {
    this.modeSelector.setSelectedDay(2);
  }
}
