/*
 * Checks weather parsing and task-scheduling rules by feeding hand-built JSON in the
 * weather-service format to a real WorldWeatherOnlineService, then reading back the forecast it
 * keeps for one fixed place. respond wraps a body in a WeatherRequest for that place, passes it to
 * WeatherResponseHandler.onSuccess and returns service.getForecast(place), while day and hour
 * build the JSON pieces. The scheduler test adds a listener to the shared EventBus singleton and
 * removes it in finally, so it stays registered only for that test.
 */
package com.vm.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vm.d.scheduler.ScheduledTask;
import com.vm.d.scheduler.TaskScheduler;
import com.vm.events.EventBus;
import com.vm.events.EventListener;
import com.vm.fetch.DefaultFetcherSource;
import com.vm.place.Location;
import com.vm.settings.SettingsProvider;
import com.vm.time.CalendarTimeSource;
import com.vm.time.TimeSource;
import com.vm.weather.model.DailyForecast;
import com.vm.weather.model.PeriodType;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.WeatherRequest;
import com.vm.weather.model.WeatherCategory;

import org.junit.After;
import org.junit.Test;

public class WeatherRulesTest {
    /**
     * Every request and lookup uses this one place, so respond reads back exactly what onSuccess
     * stored for it.
     */
    private final Location place = new Location(48.85, 2.35).setUtcOffset(60);
    private final WorldWeatherOnlineService service =
            new WorldWeatherOnlineService(new TaskScheduler(), SettingsProvider.getSource(), DefaultFetcherSource.getInstance());

    @After
    public void tearDown() {
        // JUnit makes a new instance, and so a new service, for each test; this stops each one
        // when its test ends.
        service.stop();
    }

    // Rule: hourly times "0", "300", "1200" fill their periods; "24" is the whole day, else midday stands in.
    @Test
    public void hourlyTimesFillPeriodsAndWholeDay() {
        LocationForecast forecast = new LocationForecast(place);
        WorldWeatherOnlineService.parseHourlyForecasts(json(day("2026-01-05", hour("0", 1) + "," + hour("1200", 12))), forecast);
        // The second call writes into the same forecast, and the first day is still asserted
        // afterwards, so parsing adds days rather than replacing them.
        WorldWeatherOnlineService.parseHourlyForecasts(json(day("2026-01-06", hour("300", 3) + "," + hour("24", 24))), forecast);
        DailyForecast first = forecast.getDay("2026-01-05");
        assertEquals(1, first.getForecast(PeriodType.Night).getTemperature());
        assertEquals(12, first.getForecast(PeriodType.Midday).getTemperature());
        assertNull(first.getForecast(PeriodType.Morning));
        // Morning has no entry of its own, so getState falls back to the midday value of 12.
        assertEquals(12, first.getState(PeriodType.Morning).getTemperature());
        DailyForecast second = forecast.getDay("2026-01-06");
        assertEquals(3, second.getForecast(PeriodType.Night).getTemperature());
        assertNull(second.getForecast(PeriodType.Midday));
        // getState() with no period gives the "24" entry's temperature.
        assertEquals(24, second.getState().getTemperature());
    }

    // Rule: the day's climate blends this month's average maximum with the previous or next month's, wrapping the year.
    @Test
    public void monthlyClimateBlendsNeighbourMonth() {
        assertEquals(17f, climateOn(1, 6), 1e-3f);        // 0.7 of the way from January 10 to February 20
        assertEquals(20f, climateOn(1, 15), 1e-3f);
        assertEquals(22f, climateOn(1, 21), 1e-3f);       // 0.4 of half the way to March 30
        assertEquals(61.333f, climateOn(0, 1), 1e-3f);    // from December 120 to January 10
        assertEquals(65f, climateOn(11, 30), 1e-3f);      // half the way from December 120 to January 10
    }

    // Rule: a code missing from the tables is Cloudy, with no condition, and the response still loads.
    @Test
    public void codesMissingFromTablesAreCloudy() {
        // Code 999 is in no table, and cloudcover and temperature are still given, so only the
        // code lookup falls back.
        String cc = "\"current_condition\":[{\"weatherCode\":\"999\",\"cloudcover\":\"50\",\"temp_C\":\"5\"}]";
        String hourly = "{\"time\":\"1200\",\"weatherCode\":\"999\",\"cloudcover\":\"50\",\"tempC\":\"6\"}";
        LocationForecast forecast = respond("{\"data\":{" + cc + ",\"weather\":[" + day("2026-01-05", hourly) + "]}}", null);
        assertEquals(WeatherCategory.Cloudy, forecast.getCurrent().getIcon());
        assertNull(forecast.getCurrent().getCondition());
        assertEquals(5, forecast.getCurrent().getTemperature());
        assertEquals(WeatherCategory.Cloudy, forecast.getDay("2026-01-05").getState().getIcon());
        assertEquals(6, forecast.getDay("2026-01-05").getState().getTemperature());
    }

    // Rule: a task is sent at most once every 30 minutes, either way of the clock; an unclaimed one is tried again.
    @Test
    public void taskRunsAtMostEvery30Minutes() {
        int[] runs = new int[1];
        // Returning a Runnable claims the "tick" event, and returning null leaves it unclaimed;
        // the one-element array is a counter the lambda can change.
        EventListener claimer = (name, data) -> "tick".equals(name) ? () -> runs[0]++ : null;
        ScheduledTask task = new ScheduledTask("tick", "payload");
        long start = 10_000_000_000L;
        long halfHour = 30 * 60 * 1000L;
        // No listener is registered yet, so this send is unclaimed and runs stays 0, which lets
        // the call at start + 1000 send again.
        task.checkDue(start);
        EventBus.getInstance().addListener(claimer);
        try {
            task.checkDue(start + 1000);
            assertEquals(1, runs[0]);
            // This is exactly 30 minutes after the last run, so nothing is sent; the next call is
            // 1000 ms later and does run.
            task.checkDue(start + 1000 + halfHour);
            assertEquals(1, runs[0]);
            task.checkDue(start + 2000 + halfHour);
            assertEquals(2, runs[0]);
            // The clock has moved back 61 minutes from the last run, which counts as due.
            task.checkDue(start + 1000 - halfHour);
            assertEquals(3, runs[0]);
        } finally {
            EventBus.getInstance().removeListener(claimer);
        }
    }

    private float climateOn(int month, int dayOfMonth) {
        StringBuilder months = new StringBuilder();
        // Month i gets avgMaxTemp 10 * i, so January is 10, February 20 and December 120, the
        // figures the expected values above are traced from.
        for (int i = 1; i <= 12; i++) months.append(i > 1 ? "," : "").append("{\"avgMaxTemp\":\"").append(10 * i).append("\"}");
        TimeSource date = new CalendarTimeSource();
        while (date.getMonth() != month || date.getDayOfMonth() != dayOfMonth) date.nextDay();
        // The body holds only ClimateAverages, so the result comes from the climate blend alone.
        return respond("{\"data\":{\"ClimateAverages\":[{\"month\":[" + months + "]}]}}", date).getInterpolatedClimate().getMaxTemp();
    }

    private LocationForecast respond(String body, TimeSource date) {
        // A null date means the request is dated today.
        WeatherRequest request = WeatherRequest.create(place, date != null ? date : new CalendarTimeSource());
        new WeatherResponseHandler(service, request, null).onSuccess(body);
        return service.getForecast(place);
    }

    private static String day(String date, String hourly) {
        return "{\"date\":\"" + date + "\",\"maxtempC\":\"9\",\"mintempC\":\"1\",\"hourly\":[" + hourly + "]}";
    }

    private static String hour(String time, int tempC) {
        return "{\"time\":\"" + time + "\",\"weatherCode\":\"113\",\"tempC\":\"" + tempC + "\"}";
    }

    private static com.vm.settings.Settings json(String text) {
        return SettingsProvider.getSource().getChild(text);
    }
}
