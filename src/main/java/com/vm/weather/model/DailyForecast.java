package com.vm.weather.model;

/**
 * One day's forecasts: one per period, a state for the whole day, and the day's extremes.
 */
public final class DailyForecast {
    private final WeatherForecast[] periods = new WeatherForecast[PeriodType.values().length];
    private WeatherForecast midday;
    private int maxTemp;
    private int minTemp;

    /**
     * The whole-day state, else the midday period, else the first period known.
     */
    public WeatherForecast getState() {
        if (midday != null) return midday;
        if (periods[PeriodType.Midday.ordinal()] != null) return periods[PeriodType.Midday.ordinal()];
        for (WeatherForecast forecast : periods) {
            if (forecast != null) return forecast;
        }
        return null;
    }

    /**
     * The period's forecast, or the day's state when that period has none.
     */
    public WeatherForecast getState(PeriodType period) {
        WeatherForecast forecast = getForecast(period);
        return forecast != null ? forecast : getState();
    }

    public WeatherForecast getForecast(PeriodType period) {
        return periods[period.ordinal()];
    }

    void setForecast(PeriodType period, WeatherForecast forecast) {
        periods[period.ordinal()] = forecast;
    }

    public void setMidday(WeatherForecast midday) {
        this.midday = midday;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }
}
