/*
 * Parses one JSON response for one request into the service's cached forecast for that location,
 * then reports the forecast to the listener. An error object in the data, a blank body or a
 * transport error resets the request and queues it again. A thrown parse failure is logged and
 * only removes the request from the active list. finishRequest runs on every path, so the request
 * never stays active after a response or an error.
 */
package com.vm.weather;

import com.vm.core.AppLog;
import com.vm.settings.Settings;
import com.vm.place.Location;
import com.vm.fetch.ResponseCallback;
import com.vm.time.TimeSource;
import com.vm.util.StringUtil;
import com.vm.weather.model.ClimateAverage;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.WeatherRequest;
import com.vm.weather.model.WeatherCondition;
import com.vm.weather.model.WeatherForecast;

import com.badlogic.gdx.utils.SerializationException;

final class WeatherResponseHandler implements ResponseCallback {
    final WorldWeatherOnlineService service;
    private final WeatherRequest request;
    private final WeatherListener listener;

    WeatherResponseHandler(WorldWeatherOnlineService service, WeatherRequest request, WeatherListener listener) {
        this.service = service;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String result) {
        if (this.service.verbose) AppLog.info("Weather", "Retrieved weather: " + result);
        // Only an error object in the data sets this to true; a thrown exception leaves it false,
        // so that response is not retried.
        boolean removeFromQueue = false;
        if (!StringUtil.isBlank(result)) {
            Settings data = null;
            try {
                // Parses the body through the service's settings source and reads its "data"
                // object.
                data = this.service.weatherApi.getChild(result).getChildOrNull("data", false);
                if (data.hasKey("error")) {
                    AppLog.debug("Weather", "Error retrieving weather from WWO: " + data.getObject("error").getString("msg", null));
                    removeFromQueue = true;
                }
                else {
                    Location location = this.request.getLocation();
                    if (!location.hasUtcOffset() && data.hasKey("time_zone")) {
                        // The offset arrives in hours and is stored in minutes, so 5.5 becomes
                        // 330. It is set only when the location has no offset, which is the same
                        // case in which fetchWeather asks for local time.
                        location.setUtcOffset((int) (60.0 * data.getObject("time_zone").getDouble("utcOffset", 0.0)));
                    }
                    LocationForecast forecast = this.service.getForecast(location);
                    if (this.request.isClimateRequested() && data.hasKey("ClimateAverages")) {
                        // Stores each month object as that month's climate, indexed by its
                        // position in the array.
                        Settings months = data.getObject("ClimateAverages").getChildOrNull("month", true);
                        int i = 0;
                        while (i < (months.length())) {
                            forecast.setMonthlyClimate(i, WorldWeatherOnlineService.parseClimateAverage(months.getChild(i)));
                            i++;
                        }
                        // When the request has a date, the max temperature for that day is blended
                        // from its month and the neighbouring month. Only the max temperature is
                        // set on the result.
                        if (this.request.getDate() != null) {
                            TimeSource date = this.request.getDate();
                            int month = date.getMonth();
                            int dayOfMonth = date.getDayOfMonth();
                            ClimateAverage mid = WorldWeatherOnlineService.parseClimateAverage(months.getChild(month));
                            ClimateAverage climate = new ClimateAverage();
                            float maxTemp = mid.getMaxTemp();
                            // blend the monthly average max temperature with the neighbouring month's by day of month
                            if (dayOfMonth < 15) {
                                // Before the 15th, the weight on this month runs from 0.5 to 1.
                                // For day 5, with this month at 20 and the previous month at 10,
                                // the result is 0.667 * 10 + 10 = 16.7. Month index 0 wraps to 11.
                                month--;
                                ClimateAverage prev = WorldWeatherOnlineService.parseClimateAverage(months.getChild((month + 12) % 12));
                                float temp = prev.getMaxTemp();
                                climate.setMaxTemp((0.5f + ((((float) dayOfMonth) / 15.0f) * 0.5f)) * (maxTemp - temp) + temp);
                            }
                            else {
                                if (dayOfMonth > 15) {
                                    // After the 15th, the value moves from this month up to
                                    // halfway toward the next. For day 25, with 20 and 30, the
                                    // result is 20 + 10/15 * 5 = 23.3. Index 11 wraps to 0, and
                                    // day 15 keeps this month's value.
                                    month++;
                                    ClimateAverage next = WorldWeatherOnlineService.parseClimateAverage(months.getChild(month % 12));
                                    float temp = next.getMaxTemp();
                                    climate.setMaxTemp(maxTemp + ((((float) (dayOfMonth - 15)) / 15.0f) * (0.5f * (temp - maxTemp))));
                                }
                                else climate.setMaxTemp(mid.getMaxTemp());
                            }
                            forecast.setInterpolatedClimate(climate);
                        }
                    }
                    // Built the way parseCurrentForecast builds hourly entries, except that it
                    // reads "temp_C" and sets no gust or chance of precipitation, so
                    // normalizeForecast may raise the gust to the wind speed.
                    if (data.hasKey("current_condition")) {
                        Settings conditions = data.getObject("current_condition");
                        int code = conditions.getInt("weatherCode");
                        WeatherForecast nowcast = new WeatherForecast(WorldWeatherOnlineService.toWeatherCategory(code));
                        nowcast.setCondition((WeatherCondition) WorldWeatherOnlineService.conditionsByCode.get(code));
                        nowcast.applyDefaults();
                        nowcast.setCloudCover((int) conditions.getDouble("cloudcover", 0.0));
                        nowcast.setRainy(WorldWeatherOnlineService.isRainy(conditions.getInt("weatherCode"), conditions.getInt("chanceoffog")));
                        nowcast.setTemperature((int) conditions.getDouble("temp_C", 0.0));
                        nowcast.setFeelsLike((int) conditions.getDouble("FeelsLikeC", 0.0));
                        nowcast.setPressure((int) conditions.getDouble("pressure", 0.0));
                        nowcast.setHumidity((int) conditions.getDouble("humidity", 0.0));
                        nowcast.setPrecipitation((float) conditions.getDouble("precipMM", 0.0));
                        nowcast.setWindSpeed(conditions.getInt("windspeedKmph"));
                        nowcast.setWindDirection(conditions.getInt("winddirDegree"));
                        nowcast.setVisibility(conditions.getInt("visibility"));
                        WorldWeatherOnlineService.normalizeForecast(nowcast);
                        forecast.setCurrentForecast(nowcast);
                    }
                    // Adds each day's hourly entries, and that day's max and min, into the same
                    // location forecast.
                    if (data.hasKey("weather")) {
                        Settings days = data.getChildOrNull("weather", true);
                        int daysCount = days.length();
                        int i = 0;
                        while (i < daysCount) {
                            Settings day = days.getChild(i);
                            WorldWeatherOnlineService.parseHourlyForecasts(day, forecast);
                            i++;
                        }
                    }
                    // Uses the listener captured when the request was processed; when it is null,
                    // nobody is notified.
                    if (this.listener != null) this.listener.onForecastLoaded(forecast);
                }
            }
            catch (SerializationException e) {
                AppLog.errorWithThrowable("Weather", "error reading json", e);
            }
            catch (Exception e) {
                AppLog.errorWithThrowable("Weather", "error processing request", e);
            }
            finally {
                // Runs after success and after every caught failure, so the request always leaves
                // the active list.
                this.service.finishRequest(this.request, removeFromQueue);
            }
        }
        else {
            // A blank body counts as a failure: the request is reset and queued for another try.
            this.service.finishRequest(this.request, true);
        }
    }


    @Override
    public final void onError(String errorMessage) {
        AppLog.debug("Weather", errorMessage);
        // A transport error also resets and requeues the request, which is fetched again the next
        // time the queue is drained.
        this.service.finishRequest(this.request, true);
    }
}
