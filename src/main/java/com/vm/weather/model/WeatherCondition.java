/*
 * Lists the detailed weather conditions. Each constant carries a fixed flag saying whether it
 * brings precipitation; the flag is set once in the constructor and read back only through
 * isPrecipitating.
 */
package com.vm.weather.model;

/**
 * Detailed condition reported for a weather code.
 */
public enum WeatherCondition {
    /**
     * These four cloud-level conditions are the only ones that pass false. Every constant after
     * them, from the rain kinds through the storms, passes true.
     */
    Clear(false), PartlyCloudy(false), Cloudy(false), Overcast(false),
    LightPatchyRain(true), LightRain(true), ModeratePatchyRain(true), ModerateRain(true),
    HeavyPatchyRain(true), HeavyRain(true), RainShower(true), FreezingRain(true), HeavyFreezingRain(true),
    PatchySleet(true), LightSleet(true), HeavySleet(true),
    IcePellets(true), IcePelletsShowers(true), HeavyIcePelletsShowers(true),
    LightPatchySnow(true), LightSnow(true), ModeratePatchySnow(true), ModerateSnow(true),
    HeavyPatchySnow(true), HeavySnow(true), Blizzard(true), LightSnowStorm(true), HeavySnowStorm(true),
    PatchyStorm(true), HeavyStorm(true);

    private final boolean precipitating;

    WeatherCondition(boolean precipitating) {
        this.precipitating = precipitating;
    }

    public boolean isPrecipitating() {
        return precipitating;
    }
}
