package com.vm.weather.model;

/**
 * Monthly climate: average maximum and minimum temperature (C) and rainfall (mm).
 */
public final class ClimateAverage {
    private float maxTemp;
    private float minTemp;
    private float monthlyRainfall;

    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public void setMonthlyRainfall(float monthlyRainfall) {
        this.monthlyRainfall = monthlyRainfall;
    }
}
