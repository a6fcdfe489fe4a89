/*
 * Draws a three-day weather panel as a scene2d group of atlas images and labels placed at fixed
 * coordinates, with every icon and label hidden until the first forecast arrives. setForecast is
 * the single render path: it stores the forecast, then walks today and the next two days with one
 * CalendarTimeSource, looking up each day by its "yyyy-MM-dd" key. The selected day fills the
 * large panel, and days 1 and 2 also fill the small side panels. setSelectedDay,
 * setTemperatureUnit and the click listeners all redraw by calling setForecast again on the stored
 * forecast, and setDetailsVisible shows or hides the side panels.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.c.a.SunCalculator;
import com.vm.place.Location;
import com.vm.core.AppLog;
import com.vm.time.AppServices;
import com.vm.time.CalendarTimeSource;
import com.vm.time.SimpleZoneInfo;
import com.vm.time.TimeSource;
import com.vm.weather.model.DailyForecast;
import com.vm.weather.model.PeriodType;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.TemperatureUnit;
import com.vm.weather.model.WeatherForecast;

public final class WeatherWidget extends Group implements Disposable {
	/**
	 * Source of every icon texture; once dispose sets it to null, setForecast only stores the
	 * forecast and draws nothing.
	 */
	private TextureAtlas atlas;
	
	private AtlasImage daysFrame;
	private AtlasImage leftSegmentButton;
	private AtlasImage rightSegmentButton;
	private GlareGroup glare;
	private AtlasImage rightGlare;
	
	private AtlasImage secondDayIcon;
	private ScaledLabel secondDayTemperatureLabel;
	private ScaledLabel secondDayDateLabel;
	private AtlasImage thirdDayIcon;
	private ScaledLabel thirdDayTemperatureLabel;
	private ScaledLabel thirdDayDateLabel;
	
	private ScaledLabel todayLabel;
	private ScaledLabel dateLabel;
	private ScaledLabel weekdayLabel;
	
	private AtlasImage currentIcon;
	private ScaledLabel currentTemperatureLabel;
	
	private AtlasImage nightIcon;
	private AtlasImage morningIcon;
	private AtlasImage middayIcon;
	private AtlasImage eveningIcon;
	
	private ScaledLabel nightTemperatureLabel;
	private ScaledLabel morningTemperatureLabel;
	private ScaledLabel middayTemperatureLabel;
	private ScaledLabel eveningTemperatureLabel;
	
	/**
	 * Last forecast passed to setForecast, kept so that changing the selected day or the unit can
	 * redraw without new data.
	 */
	private LocationForecast forecast;
	/**
	 * Remembered so that setForecast, which first makes every child visible, can hide the side
	 * panels again when details are off.
	 */
	private boolean visible = true;
	private TemperatureUnit temperatureUnit = TemperatureUnit.Celsius;
	/**
	 * Offset in days from today; only 0, 1 and 2 match an iteration of the loop in setForecast.
	 */
	private int selectedDay = 0;
	/**
	 * Created lazily on the first render of day 0 and reused by every later call.
	 */
	private SunCalculator sunCalculator;
	
	/**
	 * Children are drawn in the order they are added, so each glass image is added after the
	 * labels or icons it covers, and the glare group is added after the frames.
	 */
	public WeatherWidget(TextureAtlas atlas, BitmapFont valueFont, BitmapFont dateFont, ShaderProgram glareShader) {
		this.atlas = atlas;
		
		AtlasImage image = AtlasImage.fromAtlas(atlas, "weather_frame_date");
		image.placeAt(553, 1228);
		addActor(image);
		
		// The three styles differ in font and colour: dark for dates, medium for main temperatures
		// and light for the period temperatures.
		LabelStyle darkLabelStyle = new LabelStyle(dateFont, new Color(0x9d / 255f, 0x2b / 255f, 0x06 / 255f, 1f));
		LabelStyle mediumLabelStyle = new LabelStyle(valueFont, new Color(0x2c / 255f, 0x1b / 255f, 0x0c / 255f, 1f));
		LabelStyle lightLabelStyle = new LabelStyle(valueFont, new Color(0x6a / 255f, 0x4e / 255f, 0x40 / 255f, 1f));
		
		todayLabel = createLabel(darkLabelStyle, 1f, Align.center, 778, 1290);
		addActor(todayLabel);
		
		dateLabel = createLabel(darkLabelStyle, 1.3f, Align.center, 778, 1323);
		addActor(dateLabel);
		
		weekdayLabel = createLabel(darkLabelStyle, 0.9f, Align.center, 778, 1357);
		addActor(weekdayLabel);
		
		image = AtlasImage.fromAtlas(atlas, "weather_glass_round");
		image.placeAt(706, 1250);
		addActor(image);
		
		image = AtlasImage.fromAtlas(atlas, "weather_frame_detailed_weather");
		image.placeAt(840, 669);
		addActor(image);
		
		currentIcon = createIcon(1040, 750, 0.6f);
		addActor(currentIcon);
		
		currentTemperatureLabel = createLabel(mediumLabelStyle, 1.2f, Align.center, 1040, 825);
		addActor(currentTemperatureLabel);
		
		// Clicking the large glass segment returns the selection to today.
		AtlasImage segment = AtlasImage.fromAtlas(atlas, "weather_glass_segment_big");
		segment.placeAt(865, 690);
		segment.addListener(new DaySelectClickListener(this));
		addActor(segment);
		
		nightIcon = createIcon(1040, 983, 0.45f);
		addActor(nightIcon);
		
		morningIcon = createIcon(1040, 1054, 0.45f);
		addActor(morningIcon);
		
		middayIcon = createIcon(1040, 1125, 0.45f);
		addActor(middayIcon);
		
		eveningIcon = createIcon(1040, 1196, 0.45f);
		addActor(eveningIcon);
		
		nightTemperatureLabel = createLabel(lightLabelStyle, 0.7f, Align.right, 1190, 990);
		addActor(nightTemperatureLabel);
		
		morningTemperatureLabel = createLabel(lightLabelStyle, 0.7f, Align.right, 1190, 1062);
		addActor(morningTemperatureLabel);
		
		middayTemperatureLabel = createLabel(lightLabelStyle, 0.7f, Align.right, 1190, 1134);
		addActor(middayTemperatureLabel);
		
		eveningTemperatureLabel = createLabel(lightLabelStyle, 0.7f, Align.right, 1190, 1202);
		addActor(eveningTemperatureLabel);
		
		image = AtlasImage.fromAtlas(atlas, "weather_glass_square");
		image.placeAt(877, 946);
		addActor(image);
		
		daysFrame = AtlasImage.fromAtlas(atlas, "weather_frame_days");
		daysFrame.placeAt(1254, 884);
		addActor(daysFrame);
		
		// Only the right glare is kept in a field, because setDetailsVisible hides it together
		// with the days frame while the left and middle glares stay shown.
		glare = new GlareGroup(glareShader);
		glare.addGlare(atlas, "glare_weather_left", 557, 1231);
		glare.addGlare(atlas, "glare_weather_middle", 840, 671);
		rightGlare = glare.addGlare(atlas, "glare_weather_right", 1260, 884);
		addActor(glare);
		
		secondDayIcon = createIcon(1404, 942, 0.4f);
		addActor(secondDayIcon);
		
		secondDayTemperatureLabel = createLabel(mediumLabelStyle, 0.6f, Align.center, 1404, 990);
		addActor(secondDayTemperatureLabel);
		
		secondDayDateLabel = createLabel(darkLabelStyle, 1f, Align.center, 1404, 1017);
		addActor(secondDayDateLabel);
		
		thirdDayIcon = createIcon(1728, 942, 0.4f);
		addActor(thirdDayIcon);
		
		thirdDayTemperatureLabel = createLabel(mediumLabelStyle, 0.6f, Align.center, 1728, 990);
		addActor(thirdDayTemperatureLabel);
		
		thirdDayDateLabel = createLabel(darkLabelStyle, 1f, Align.center, 1728, 1017);
		addActor(thirdDayDateLabel);
		
		// The two small segments cover the second and third day panels and take clicks for those
		// days.
		leftSegmentButton = AtlasImage.fromAtlas(atlas, "weather_glass_segment_small");
		leftSegmentButton.placeAt(1278, 899);
		leftSegmentButton.addListener(new SecondDayClickListener(this));
		addActor(leftSegmentButton);
		
		rightSegmentButton = AtlasImage.fromAtlas(atlas, "weather_glass_segment_small");
		rightSegmentButton.placeAt(1600, 899);
		rightSegmentButton.addListener(new ThirdDayClickListener(this));
		addActor(rightSegmentButton);
	}
	
	/**
	 * Builds a hidden label centred on (x, y); the same alignment value is used for both the label
	 * and its text lines.
	 */
	private static ScaledLabel createLabel(LabelStyle labelStyle, float fontScale, int alignment, float x, float y) {
		ScaledLabel label = new ScaledLabel(labelStyle);
		label.setFontScale(fontScale);
		label.setAlignment(alignment, alignment);
		label.setCenteredPosition(x, y);
		label.setVisible(false);
		return label;
	}
	
	/**
	 * Builds an empty, hidden icon; the texture is supplied later through replaceTexture in
	 * setDayData.
	 */
	private static AtlasImage createIcon(float x, float y, float scale) {
		AtlasImage image = AtlasImage.empty();
		image.setScale(scale);
		image.placeCentered(x, y);
		image.setVisible(false);
		return image;
	}
	
	/**
	 * Picks the icon's day or night texture from assumeDaytime and formats the temperature in the
	 * given unit.
	 */
	private void setDayData(AtlasImage image, ScaledLabel label, WeatherForecast state, TemperatureUnit temperatureUnit, boolean assumeDaytime) {
		image.replaceTexture(atlas, state.getIcon().getTextureName(assumeDaytime));
		label.setText(temperatureUnit.format(state.getTemperature()));
	}
	
	/**
	 * Stores the day, then redraws straight away if a forecast is present; without a forecast the
	 * day is used on the next setForecast.
	 */
	public void setSelectedDay(int day) {
		selectedDay = day;
		if (forecast != null)
			setForecast(forecast);
	}

	/**
	 * Each call rebuilds the whole display from the given forecast and the current values of
	 * selectedDay, temperatureUnit and visible.
	 */
	public void setForecast(LocationForecast forecast) {
		this.forecast = forecast;
		
		// After dispose the forecast is still stored, but no texture can be looked up.
		if (atlas == null)
			return;
		
		// Shows every child first and lets later steps hide what has no data: details off hides
		// the side panels, and a missing day hides its icons.
		for (Actor actor : getChildren())
			actor.setVisible(true);
		setDetailsVisible(visible);
		
		AppServices.getInstance();
		
		TimeSource timeSource = new CalendarTimeSource();
		todayLabel.setText("Today");
		// The "Today" caption appears only when the selected day is today.
		todayLabel.setVisible(selectedDay == 0);
		
		// Loops over all three days whatever is selected, because the time source has to advance
		// one day per iteration for the side panels to get dates 1 and 2. If selectedDay is
		// outside 0..2, the large panel keeps whatever it showed before.
		for (int i = 0; i < 3; i++) {
			if (i == selectedDay) {
				dateLabel.setText(timeSource.format("d MMM"));
				weekdayLabel.setText(timeSource.format("EEE"));
				
				// The lookup key is the time source's date after i calls to nextDay, for example
				// today plus one day when i is 1.
				DailyForecast day = forecast.getDay(timeSource.format("yyyy-MM-dd"));
				// With no entry for the selected date, the current and the four period icons and
				// temperatures are hidden, including the current one for today.
				if (day == null) {
					currentIcon.setVisible(false);
					currentTemperatureLabel.setVisible(false);
					
					nightIcon.setVisible(false);
					nightTemperatureLabel.setVisible(false);
					morningIcon.setVisible(false);
					morningTemperatureLabel.setVisible(false);
					middayIcon.setVisible(false);
					middayTemperatureLabel.setVisible(false);
					eveningIcon.setVisible(false);
					eveningTemperatureLabel.setVisible(false);
				} else {
					WeatherForecast currentState;
					boolean currentWeatherDaytime;
					
					// Today shows the live current state, with day or night chosen from the sun's
					// position; other days show their daily summary with the day texture.
					if (i == 0) {
						currentState = forecast.getCurrent();
						
						AppLog.info("Mechanica", "current weather state: " + currentState.getIcon());
						
						Location location = forecast.getLocation();
						
						// Built from the location of the first forecast that reaches this branch;
						// later forecasts reuse it even if their location differs.
						if (sunCalculator == null) {
							AppLog.info("Mechanica", "tz: " + location.getUtcOffset());

							AppServices.getInstance();
							sunCalculator =
								new SunCalculator(
									new com.luckycatlabs.sunrisesunset.dto.Location(location.getLatitude(), location.getLongitude()),
									new SimpleZoneInfo(location.getUtcOffset()));
						}
						
						// daytime when the current hour lies between the location's civil sunrise and sunset
						float decimal = timeSource.getDecimalHour();
						// Example: with civil sunrise at 6.5 and sunset at 19.75, the hour 6.5
						// counts as daytime but 19.75 does not, because the sunset bound is
						// strict.
						currentWeatherDaytime =
							sunCalculator.getCivilSunrise(timeSource).getDecimalHour() <= decimal &&
							sunCalculator.getCivilSunset(timeSource).getDecimalHour() > decimal;
					} else {
						currentState = day.getState();
						currentWeatherDaytime = true;
					}
					
					setDayData(currentIcon, currentTemperatureLabel, currentState, temperatureUnit, currentWeatherDaytime);
					
					// Night always takes the night texture and the other three periods the day
					// texture, whatever the real time.
					setDayData(nightIcon, nightTemperatureLabel, day.getState(PeriodType.Night), temperatureUnit, false);
					setDayData(morningIcon, morningTemperatureLabel, day.getState(PeriodType.Morning), temperatureUnit, true);
					setDayData(middayIcon, middayTemperatureLabel, day.getState(PeriodType.Midday), temperatureUnit, true);
					setDayData(eveningIcon, eveningTemperatureLabel, day.getState(PeriodType.Evening), temperatureUnit, true);
				}
			}
			
			// Side panels are filled for days 1 and 2 whether or not they are selected, so the
			// selected day also stays visible in its side panel.
			if (i == 1) {
				secondDayDateLabel.setText(timeSource.format("d MMM, EEE"));
				
				DailyForecast day = forecast.getDay(timeSource.format("yyyy-MM-dd"));
				// A missing day hides only the icon and temperature; the date label keeps the date
				// just set.
				if (day == null) {
					secondDayIcon.setVisible(false);
					secondDayTemperatureLabel.setVisible(false);
				} else {
					setDayData(secondDayIcon, secondDayTemperatureLabel, day.getState(), temperatureUnit, true);
				}
			} else if (i == 2) {
				thirdDayDateLabel.setText(timeSource.format("d MMM, EEE"));
				
				DailyForecast day = forecast.getDay(timeSource.format("yyyy-MM-dd"));
				if (day == null) {
					thirdDayIcon.setVisible(false);
					thirdDayTemperatureLabel.setVisible(false);
				} else {
					setDayData(thirdDayIcon, thirdDayTemperatureLabel, day.getState(), temperatureUnit, true);
				}
			}
			
			// Must stay the last step of each iteration so that the next day's format and lookup
			// calls see the following date.
			timeSource.nextDay();
		}
	}
	
	/**
	 * Redraws only when the unit actually changes and a forecast is stored; the argument must be
	 * non-null, since equals is called on it.
	 */
	public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
		if (!temperatureUnit.equals(this.temperatureUnit)) {
			this.temperatureUnit = temperatureUnit;
			if (forecast != null)
				setForecast(forecast);
		}
	}
	
	/**
	 * Called from setForecast as well, so a flag set while no forecast is present takes effect on
	 * the next render.
	 */
	public void setDetailsVisible(boolean visible) {
		this.visible = visible;
		daysFrame.setVisible(visible);
		rightGlare.setVisible(visible);
		leftSegmentButton.setVisible(visible);
		rightSegmentButton.setVisible(visible);
		secondDayIcon.setVisible(visible);
		secondDayTemperatureLabel.setVisible(visible);
		secondDayDateLabel.setVisible(visible);
		thirdDayIcon.setVisible(visible);
		thirdDayTemperatureLabel.setVisible(visible);
		thirdDayDateLabel.setVisible(visible);
	}

	/**
	 * Drops only the reference to the atlas and does not dispose it, so the atlas still belongs to
	 * whoever created it.
	 */
	@Override
	public void dispose() {
		atlas = null;
	}
}
