/*
 * Click handler for the SteamMachine button; each click calls decreaseLevel, which does nothing
 * while the machine is stopped.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SteamButtonListener extends ClickListener {

	final SteamMachine machine;
	
	SteamButtonListener(SteamMachine machine){
		this.machine = machine;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		machine.decreaseLevel();
	}
}
