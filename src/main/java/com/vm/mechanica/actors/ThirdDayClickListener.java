/*
 * Click listener that tells the given WeatherWidget to select day 2 whenever its actor is clicked;
 * the click position is ignored.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ThirdDayClickListener extends ClickListener {
  final WeatherWidget widget;

  ThirdDayClickListener(final WeatherWidget widget) {
    this.widget = widget;
  }

  @Override
  public final void clicked(final InputEvent event, final float x, final float y) {
    this.widget.setSelectedDay(2);
  }
}
