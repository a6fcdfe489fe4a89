/*
 * Callback from ToggleImage; on is true after an odd number of accepted toggles.
 */
package com.vm.mechanica.actors;

public interface ToggleListener {
	void onToggle(boolean on);
}
