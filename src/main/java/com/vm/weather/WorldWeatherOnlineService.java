/*
 * Fetches weather from a JSON weather API. fetchWeather builds either a current/forecast URL or a
 * past-weather URL from the request and hands a WeatherResponseHandler to the fetcher. That
 * handler calls the static helpers here to map weather codes to categories and conditions, parse
 * hourly entries and climate averages, and adjust forecasts. The code tables are filled once at
 * class load and shared by all instances. An exception while building the URL resets and requeues
 * the request.
 */
package com.vm.weather;

import com.vm.core.AppLog;
import com.vm.settings.Settings;
import com.vm.settings.SettingsSource;
import com.vm.place.Location;
import com.vm.fetch.Fetcher;
import com.vm.fetch.FetcherSource;
import com.vm.events.EventSink;
import com.vm.util.NumberFormatter;
import com.vm.weather.model.ClimateAverage;
import com.vm.weather.model.DailyForecast;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.WeatherRequest;
import com.vm.weather.model.WeatherCategory;
import com.vm.weather.model.WeatherCondition;
import com.vm.weather.model.WeatherForecast;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public final class WorldWeatherOnlineService extends AbstractWeatherService {
    /**
     * These code tables are searched with Arrays.binarySearch in toWeatherCategory, so each must
     * stay sorted in ascending order.
     */
    private static final int[] clearCodes;
    private static final int[] cloudyCodes;
    private static final int[] overcastCodes;
    private static final int[] rainCodes;
    private static final int[] stormCodes;
    private static final int[] snowCodes;
    private static final int[] sleetCodes;
    /**
     * Codes that isRainy treats as rainy regardless of fog chance; all of them also appear in
     * overcastCodes.
     */
    private static final int[] cloudyCodesWithRain;
    /**
     * Maps each code to its detailed condition; a code with no entry gives null from get.
     */
    final static Map conditionsByCode;
    SettingsSource weatherApi;
    private Fetcher forecastFetcher;
    private Fetcher historyFetcher;
    /**
     * Base URLs for current/forecast and past requests. fetchWeather appends query parameters to
     * them, each one starting with '&'.
     */
    private String currentUrl;
    private String pastUrl;
    /**
     * When true, responses and outgoing queries are logged; the constructor sets it to true.
     */
    boolean verbose;
    static {
        clearCodes = new int[] {113};
        cloudyCodes = new int[] {116, 119};
        overcastCodes = new int[] {122, 143, 248, 260};
        rainCodes = new int[] {176, 185, 263, 266, 281, 293, 296, 299, 302, 305, 311, 314, 350, 353, 356, 374, 377};
        stormCodes = new int[] {200, 308, 359, 386, 389};
        snowCodes = new int[] {179, 227, 230, 323, 326, 329, 332, 335, 338, 368, 371, 392, 395};
        sleetCodes = new int[] {182, 284, 317, 320, 362, 365};
        cloudyCodesWithRain = new int[] {143, 248, 260};

        conditionsByCode = new TreeMap();
        conditionsByCode.put(113, WeatherCondition.Clear);
        conditionsByCode.put(116, WeatherCondition.PartlyCloudy);
        conditionsByCode.put(119, WeatherCondition.Cloudy);
        conditionsByCode.put(122, WeatherCondition.Overcast);
        conditionsByCode.put(143, WeatherCondition.Cloudy);
        conditionsByCode.put(176, WeatherCondition.ModeratePatchyRain);
        conditionsByCode.put(179, WeatherCondition.ModeratePatchySnow);
        conditionsByCode.put(182, WeatherCondition.PatchySleet);
        conditionsByCode.put(185, WeatherCondition.PatchySleet);
        conditionsByCode.put(200, WeatherCondition.PatchyStorm);
        conditionsByCode.put(227, WeatherCondition.Blizzard);
        conditionsByCode.put(230, WeatherCondition.Blizzard);
        conditionsByCode.put(248, WeatherCondition.Cloudy);
        conditionsByCode.put(260, WeatherCondition.Cloudy);
        conditionsByCode.put(263, WeatherCondition.LightPatchyRain);
        conditionsByCode.put(266, WeatherCondition.LightRain);
        conditionsByCode.put(281, WeatherCondition.LightSleet);
        conditionsByCode.put(284, WeatherCondition.HeavySleet);
        conditionsByCode.put(293, WeatherCondition.LightPatchyRain);
        conditionsByCode.put(296, WeatherCondition.LightRain);
        conditionsByCode.put(299, WeatherCondition.ModeratePatchyRain);
        conditionsByCode.put(302, WeatherCondition.ModerateRain);
        conditionsByCode.put(305, WeatherCondition.HeavyPatchyRain);
        conditionsByCode.put(308, WeatherCondition.HeavyRain);
        conditionsByCode.put(311, WeatherCondition.FreezingRain);
        conditionsByCode.put(314, WeatherCondition.HeavyFreezingRain);
        conditionsByCode.put(317, WeatherCondition.LightSleet);
        conditionsByCode.put(320, WeatherCondition.HeavySleet);
        conditionsByCode.put(323, WeatherCondition.LightPatchySnow);
        conditionsByCode.put(326, WeatherCondition.LightSnow);
        conditionsByCode.put(329, WeatherCondition.ModeratePatchySnow);
        conditionsByCode.put(332, WeatherCondition.ModerateSnow);
        conditionsByCode.put(335, WeatherCondition.HeavyPatchySnow);
        conditionsByCode.put(338, WeatherCondition.HeavySnow);
        conditionsByCode.put(350, WeatherCondition.IcePellets);
        conditionsByCode.put(353, WeatherCondition.ModeratePatchyRain);
        conditionsByCode.put(356, WeatherCondition.RainShower);
        conditionsByCode.put(359, WeatherCondition.RainShower);
        conditionsByCode.put(362, WeatherCondition.PatchySleet);
        conditionsByCode.put(365, WeatherCondition.PatchySleet);
        conditionsByCode.put(368, WeatherCondition.LightPatchySnow);
        conditionsByCode.put(371, WeatherCondition.ModeratePatchySnow);
        conditionsByCode.put(374, WeatherCondition.IcePelletsShowers);
        conditionsByCode.put(377, WeatherCondition.HeavyIcePelletsShowers);
        conditionsByCode.put(386, WeatherCondition.PatchyStorm);
        conditionsByCode.put(389, WeatherCondition.HeavyStorm);
        conditionsByCode.put(392, WeatherCondition.LightSnowStorm);
        conditionsByCode.put(395, WeatherCondition.HeavySnowStorm);

    }

    public WorldWeatherOnlineService(EventSink host, SettingsSource weatherApi, FetcherSource fetchers) {
        super(host);
        this.verbose = true;
        this.currentUrl = "http://api.worldweatheronline.com/premium/v1/weather.ashx?key=JSONPKey&format=json&show_comments=no";
        this.pastUrl = "http://api.worldweatheronline.com/premium/v1/past-weather.ashx?key=JSONPKey&format=json&show_comments=no";
        // Replaces the key token in each base URL before the URL is used.
        this.currentUrl = this.currentUrl.replace("JSONPKey", "YOUR_WWO_API_KEY");
        this.pastUrl = this.pastUrl.replace("JSONPKey", "YOUR_WWO_API_KEY");
        this.weatherApi = weatherApi;
        this.forecastFetcher = fetchers.getFetcher();
        // Takes two fetchers from the source; fetchWeather sends both kinds of request through
        // forecastFetcher.
        this.historyFetcher = fetchers.getFetcher();
    }

    /**
     * Builds one forecast from a JSON entry. Category and condition come from weatherCode,
     * defaults are applied, then the measured fields are set, with decimals truncated to int.
     * Chance of precipitation is the larger of rain and snow chance, so 30 and 70 gives 70.
     */
    private static WeatherForecast parseCurrentForecast(Settings conditions) {
        int code = conditions.getInt("weatherCode");
        WeatherForecast forecast = new WeatherForecast(toWeatherCategory(code));
        forecast.setCondition((WeatherCondition) conditionsByCode.get(code));
        forecast.applyDefaults();
        forecast.setCloudCover((int) conditions.getDouble("cloudcover", 0.0));
        forecast.setRainy(isRainy(conditions.getInt("weatherCode"), conditions.getInt("chanceoffog")));
        forecast.setTemperature((int) conditions.getDouble("tempC", 0.0));
        forecast.setFeelsLike((int) conditions.getDouble("FeelsLikeC", 0.0));
        forecast.setPressure((int) conditions.getDouble("pressure", 0.0));
        forecast.setHumidity((int) conditions.getDouble("humidity", 0.0));
        forecast.setPrecipitation((float) conditions.getDouble("precipMM", 0.0));
        forecast.setWindSpeed(conditions.getInt("windspeedKmph"));
        forecast.setWindDirection(conditions.getInt("winddirDegree"));
        forecast.setWindGust(conditions.getInt("WindGustKmph"));
        forecast.setVisibility(conditions.getInt("visibility"));
        forecast.setChanceOfPrecipitation(Math.max(conditions.getInt("chanceofrain"), conditions.getInt("chanceofsnow")));
        normalizeForecast(forecast);
        return forecast;
    }

    static WeatherCategory toWeatherCategory(int code) {
        // Checks in the order clear, cloudy, overcast, rain, storm, snow, sleet, and falls back to
        // Cloudy. So 143 gives Overcast and an unlisted 999 gives Cloudy.
        return Arrays.binarySearch(clearCodes, code) >= 0 ? WeatherCategory.Clear : (Arrays.binarySearch(cloudyCodes, code) >= 0 ? WeatherCategory.Cloudy : (Arrays.binarySearch(overcastCodes, code) >= 0 ? WeatherCategory.Overcast : (Arrays.binarySearch(rainCodes, code) >= 0 ? WeatherCategory.Rain : (Arrays.binarySearch(stormCodes, code) >= 0 ? WeatherCategory.Storm : (Arrays.binarySearch(snowCodes, code) >= 0 ? WeatherCategory.Snow : (Arrays.binarySearch(sleetCodes, code) >= 0 ? WeatherCategory.Sleet : WeatherCategory.Cloudy))))));
    }

    static void parseHourlyForecasts(Settings forecastNode, LocationForecast forecasts) {
        // Needs both a date and an hourly array; without either, nothing is added.
        String date = forecastNode.getString("date", null);
        if (date != null && forecastNode.hasKey("hourly")) {
            boolean hasMidnight = false;
            Settings hourly = forecastNode.getChildOrNull("hourly", true);
            int hourlyLength = hourly.length();
            int i = 0;
            while (true) {
                if (i < hourlyLength) {
                    Settings hourlyCondition = hourly.getChild(i);
                    // An entry with no time defaults to "24", and "24" entries are added as the
                    // day's forecast rather than at an hour.
                    String time = hourlyCondition.getString("time", "24");
                    if ("24".equals(time)) {
                        forecasts.addForecast(date, parseCurrentForecast(hourlyCondition));
                        hasMidnight = true;
                    } else {
                        // times come as "0", "300", "1200": strip the minutes
                        int hour;
                        // Anything longer than two characters loses its last two digits, so "1200"
                        // gives 12 and "300" gives 3. A non-numeric time makes Integer.valueOf
                        // throw NumberFormatException to the caller.
                        if (time.length() > 2) {
                            hour = Integer.valueOf(time.substring(0, time.length() - 2));
                        } else {
                            hour = Integer.valueOf(time);
                        }
                        forecasts.addForecast(date, hour, parseCurrentForecast(hourlyCondition));
                    }
                    i++;
                }
                else break;
            }
            DailyForecast dayForecast = forecasts.getDay(date);
            if (dayForecast != null) {
                // With no "24" entry, the day's midday-period hourly forecast is used as its
                // midday value.
                if (!hasMidnight) {
                    WeatherForecast midday = dayForecast.getForecast(DayPeriod.middayPeriod);
                    if (midday != null) dayForecast.setMidday(midday);
                }
                // Takes the daily max and min from the day node, not from the hourly entries.
                dayForecast.setMaxTemp(forecastNode.getInt("maxtempC"));
                dayForecast.setMinTemp(forecastNode.getInt("mintempC"));
            }
        }
    }

    static void normalizeForecast(WeatherForecast forecast) {
        // A precipitating condition reported with 0 cloud cover is given 50.
        if (forecast.getCloudCover() == 0 && forecast.getCondition().isPrecipitating()) {
            forecast.setCloudCover(50);
        }
        // Raises the gust to at least the wind speed, so speed 20 with gust 12 gives gust 20.
        if (forecast.getWindGust() < forecast.getWindSpeed()) {
            forecast.setWindGust(forecast.getWindSpeed());
        }
    }

    static boolean isRainy(int weatherCode, int chanceOfFog) {
        // True for codes 143, 248 and 260, or when the fog chance is above 50: code 113 with fog
        // 60 is true, and with fog 50 it is false.
        return Arrays.binarySearch(cloudyCodesWithRain, weatherCode) >= 0 || chanceOfFog > 50;
    }

    static ClimateAverage parseClimateAverage(Settings month) {
        // A missing average reads as 0.
        ClimateAverage climate = new ClimateAverage();
        climate.setMaxTemp((float) month.getDouble("avgMaxTemp", 0.0));
        climate.setMinTemp((float) month.getDouble("avgMinTemp", 0.0));
        climate.setMonthlyRainfall((float) month.getDouble("avgMonthlyRainfall", 0.0));
        return climate;
    }

    @Override
    protected final void fetchWeather(WeatherRequest request, WeatherListener listener) {
        String url;
        try {
            Location location = request.getLocation();
            // History requests use the past-weather URL and always send date and tp. Other
            // requests choose cc, fx and showlocaltime from the request.
            if (!request.isHistory()) {
                url = this.currentUrl;
            } else {
                url = this.pastUrl;
            }
            StringBuilder builder = new StringBuilder(url);
            // q is sent as latitude,longitude, each formatted by NumberFormatter.
            builder.append("&q=").append(NumberFormatter.formatDouble(location.getLatitude())).append(",").append(NumberFormatter.formatDouble(location.getLongitude()));
            if (request.isHistory()) {
                builder.append("&date=").append(request.getDate().format("yyyy-MM-dd"));
                builder.append("&tp=").append(request.getTimePeriod());
            } else {
                if (request.isCurrentConditions()) {
                    builder.append("&cc=yes");
                } else {
                    builder.append("&cc=no");
                }
                // A forecast request asks for one date. Otherwise num_of_days above 0 asks for
                // that many days, and 0 or less sends fx=no.
                if (request.isForecast()) {
                    builder.append("&fx=yes");
                    builder.append("&date=").append(request.getDate().format("yyyy-MM-dd"));
                    builder.append("&tp=").append(request.getTimePeriod());
                } else if (request.getNumberOfDays() > 0) {
                    builder.append("&fx=yes");
                    builder.append("&num_of_days=").append(request.getNumberOfDays());
                    builder.append("&tp=").append(request.getTimePeriod());
                } else {
                    builder.append("&fx=no");
                }
                // Local time is requested only when the location has no UTC offset, and the
                // handler then sets the offset from time_zone.
                if (location.hasUtcOffset()) {
                    builder.append("&showlocaltime=no");
                } else {
                    builder.append("&showlocaltime=yes");
                }
            }
            String fetchUrl = builder.toString();
            if (this.verbose) {
                // Logs only the query, cutting off the base URL and the '&' that follows it.
                AppLog.info("Weather", "Retrieving weather: " + fetchUrl.substring(url.length() + 1));
            }
            // The handler carries the request and listener so that the response can be parsed and
            // the request finished.
            this.forecastFetcher.fetch(fetchUrl, new WeatherResponseHandler(this, request, listener));
            return;
        }
        catch (Exception e) {
            AppLog.errorWithThrowable("Weather", "error processing request", e);
            // A failure before fetching is treated like a failed response: the request is reset
            // and queued again.
            super.finishRequest(request, true);
        }
    }

}
