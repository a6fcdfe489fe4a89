/*
 * Selects what ClockWidget's digit slots show: nothing yet, the clock time, or the temperature.
 */
package com.vm.mechanica.actors;

public enum DisplayMode {
	Nothing, Time, Weather
}
