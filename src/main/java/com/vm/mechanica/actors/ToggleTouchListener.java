/*
 * Toggles its ToggleImage on touch down; returning true marks the touch as handled.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ToggleTouchListener extends InputListener {

	final ToggleImage toggleImage;
	
	ToggleTouchListener(ToggleImage toggleImage) {
		this.toggleImage = toggleImage;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		toggleImage.toggle();
		return true;
	}

}
