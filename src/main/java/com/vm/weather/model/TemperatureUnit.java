package com.vm.weather.model;

/**
 * Display unit for temperatures, which are kept in whole degrees Celsius.
 */
public enum TemperatureUnit {
    Celsius, Fahrenheit;

    /**
     * Digits then the unit letter: 21 gives "21C" in Celsius and "70F" in Fahrenheit.
     */
    public String format(int celsius) {
        return this == Celsius ? celsius + "C" : Math.round(celsius * 1.8f + 32) + "F";
    }

    public String getLabel() {
        return name();
    }

    /**
     * Reads back a getLabel() value; anything else gives Celsius.
     */
    public static TemperatureUnit parse(String label) {
        return Fahrenheit.getLabel().equals(label) ? Fahrenheit : Celsius;
    }
}
