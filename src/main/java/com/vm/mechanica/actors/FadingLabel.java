/*
 * A label that starts as "-" and whose alpha can be set directly. tint keeps the Color object
 * returned by getColor, so changing its alpha channel changes how the label draws.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public final class FadingLabel extends Label {

	private Color tint;

	public FadingLabel(LabelStyle style) {
		super("-", style);
		tint = getColor();
	}

	public final void setAlpha(float a) {
		tint.a = a;
	}

}
