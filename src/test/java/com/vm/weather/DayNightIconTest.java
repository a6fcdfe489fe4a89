/*
 * Checks that the weather panel's current icon picks its day or night image by the place's local
 * time. currentIcon moves the default zone and the place together so the clock shows the wanted
 * hour. It then builds a rain forecast for today, hands it to a new WeatherWidget and reads back
 * the atlas region name of its private currentIcon image. tearDown restores the default zone that
 * currentIcon changes.
 */
package com.vm.weather;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.vm.mechanica.actors.WeatherWidget;
import com.vm.place.Location;
import com.vm.testing.GdxHarness;
import com.vm.time.CalendarTimeSource;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.WeatherCategory;
import com.vm.weather.model.WeatherForecast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DayNightIconTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    // The current icon is the day variant at the place's noon and the night one at its midnight.
    @Test
    public void currentIconFollowsSunOfPlaceAndZone() {
        // The atlas, font and widgets are made and used on the render thread, and the atlas and
        // font are disposed there in the finally block.
        GdxHarness.start();
        GdxHarness.onGdx(() -> {
            TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("mechanica.atlas"));
            BitmapFont font = new BitmapFont();
            try {
                assertEquals("weather_rain_day", currentIcon(atlas, font, 12));
                assertEquals("weather_rain_night", currentIcon(atlas, font, 0));
            } finally {
                font.dispose();
                atlas.dispose();
            }
        });
    }

    /** The panel's current icon for a place on the equator, in a zone whose clock now shows localHour. */
    private static String currentIcon(TextureAtlas atlas, BitmapFont font, int localHour) {
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        // Picks the whole-hour offset in -12..11 that makes the local hour come out right. For
        // example, with UTC hour 20 and localHour 12, (12 - 20 + 12) mod 24 = 4, and 4 minus 12
        // gives -8.
        int offset = Math.floorMod(localHour - utcHour + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        // Setting the longitude to 15 degrees per hour of offset puts the place where solar time
        // matches its clock, here -120, and the UTC offset is given in minutes.
        LocationForecast forecast = new LocationForecast(new Location(0, 15 * offset).setUtcOffset(60 * offset));
        WeatherForecast rain = new WeatherForecast(WeatherCategory.Rain);
        forecast.setCurrentForecast(rain);
        // Today's date is formatted in the default zone just set, so the forecast is filed under
        // the place's current day.
        forecast.addForecast(new CalendarTimeSource().format("yyyy-MM-dd"), rain);
        WeatherWidget widget = new WeatherWidget(atlas, font, font, null);
        widget.setForecast(forecast);
        try {
            Field icon = WeatherWidget.class.getDeclaredField("currentIcon");
            icon.setAccessible(true);
            Image image = (Image) icon.get(widget);
            return ((AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
