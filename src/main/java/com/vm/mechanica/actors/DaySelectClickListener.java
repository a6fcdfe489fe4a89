/*
 * Click handler that, on any click, asks its widget to select day 0, which redraws the widget if
 * it already holds a forecast.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DaySelectClickListener extends ClickListener {
	final WeatherWidget widget;
	
	DaySelectClickListener(WeatherWidget widget) {
		this.widget = widget;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		widget.setSelectedDay(0);
	}
	
}
