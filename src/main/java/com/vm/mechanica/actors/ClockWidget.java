/*
 * A four-slot digit display that shows either the clock time or the current temperature, with a
 * random flicker on the digits. setMode keeps mode and the cached timeMode flag in step. act calls
 * ClockGroup.advance and syncTime passes through only in Time mode. onTimeChanged reads
 * dayBackground and dayIcon, which only showTime creates, so showTime must come before time
 * updates. showWeather always stores the forecast but renders it only in Weather mode, which is
 * why switchToWeather sets the mode first.
 */
package com.vm.mechanica.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.vm.d.clock.ClockGroup;
import com.vm.d.graphics.GraphicsUtils;
import com.vm.time.TimeFormat;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.TemperatureUnit;

public final class ClockWidget extends ClockGroup {

	private LocationForecast weather;
	private TemperatureUnit unit;

	/**
	 * The flicker state machine uses these fields: blinkOn is true while waiting out blinkDelay
	 * before a burst. phaseTime counts down the burst length, and flickerTimer spaces the alpha
	 * changes within a burst.
	 */
	private boolean blinkOn;
	private float flickerTimer;
	private float phaseTime;
	private float blinkDelay = MathUtils.random(0.1f, 1.0f);

	private boolean active;
	private boolean timeMode;

	private FadingLabel digits[];
	private Label separator;

	private Drawable dayDrawables[];
	private AtlasImage dayBackground;
	private AtlasImage dayIcon;
	private DisplayMode mode;

	/**
	 * Splits a value into two slots with zero padding: 7 gives "0","7" and 42 gives "4","2".
	 */
	private void setPairDigits(int input, int d1, int d2) {
		if (input < 10) {
			setDigit(d1, "0");
			setDigit(d2, String.valueOf(input));
		} else {
			setDigit(d1, String.valueOf(input / 10));
			setDigit(d2, String.valueOf(input % 10));
		}
	}

	private void setDigit(int pos, String text) {
		digits[pos].setText(text);
		layoutDigit(digits[pos], pos);
	}

	/**
	 * The slot x is half of 1193+195*index minus a quarter of the glyph width; e.g. slot 2 with
	 * width 40 gives 791.5-10=781.5. A "-" counts as narrower and a "C" as wider in this
	 * correction.
	 */
	private static void layoutDigit(Label l, int index) {
		float tweak = l.getGlyphLayout().width;
		if ("-".equals(l.getText().toString()))
			tweak *= 0.75f;

		else if ("C".equals(l.getText().toString()))
			tweak *= 1.2f;

		l.setPosition(0.5f * (1193 + 195 * index) - 0.25f * tweak, 155.0f);
	}

	private void setMode(DisplayMode mode) {
		this.mode = mode;
		timeMode = DisplayMode.Time.equals(mode);
	}

	public ClockWidget(TextureAtlas atlas, BitmapFont font) {
		super();
		mode = DisplayMode.Nothing;

		blinkOn = true;
		// A negative start makes the first alpha change happen on the first frame of a burst.
		flickerTimer = -1.0f;
		unit = TemperatureUnit.Celsius;
		active = true;
		timeMode = false;

		final AtlasImage lampshadow = AtlasImage.fromAtlas(atlas, "lamps");
		lampshadow.placeAt(741, 1273);
		addActor(lampshadow);

		final LabelStyle style = new LabelStyle(font, Color.WHITE);

		digits = new FadingLabel[4];
		for (int i = 0; i < 4; ++i) {
			FadingLabel l = new FadingLabel(style);
			layoutDigit(l, i);
			digits[i] = l;
			addActor(l);
		}

		separator = new Label(":", style);
		separator.setPosition(741, 160);
		separator.setVisible(false);
		addActor(separator);
	}

	@Override
	public final void syncTime() {
		if (DisplayMode.Time.equals(mode))
			super.syncTime();
	}

	@Override
	protected final void onTimeChanged(int hours, int minutes, TimeFormat format) {
		setPairDigits(format.to12Hour(hours), 0, 1);
		setPairDigits(minutes, 2, 3);

		final boolean is24h = TimeFormat.H24.equals(format);
		dayBackground.setVisible(!is24h);
		dayIcon.setVisible(!is24h);

		if (!is24h)
			dayIcon.applyDrawable(dayDrawables[!TimeFormat.isNightHour(hours) ? 1 : 0]);
	}

	public final void showTime(TextureAtlas atlas) {
		// Created once; later calls only show the separator again, switch the mode and resync.
		if (dayBackground == null) {
			dayBackground = AtlasImage.fromAtlas(atlas, "day_period_background");
			dayBackground.placeAt(1379, 1645);
			addActor(dayBackground);

			dayDrawables = new Drawable[2];
			dayDrawables[0] = GraphicsUtils.loadDrawable(atlas, "day_period", 0, false);
			dayDrawables[1] = GraphicsUtils.loadDrawable(atlas, "day_period", 1, false);

			dayIcon = AtlasImage.empty();
			dayIcon.applyDrawable(dayDrawables[0]);
			dayIcon.placeAt(1438, 1655);
			addActor(dayIcon);
		}

		separator.setVisible(true);
		setMode(DisplayMode.Time);
		syncTime();
	}

	public final void showWeather(LocationForecast weather) {
		// A null forecast is ignored, so the last stored forecast stays.
		if (weather == null)
			return;
		this.weather = weather;

		if (DisplayMode.Weather.equals(mode)) {
			separator.setVisible(false);

			if (dayBackground != null) {
				dayBackground.setVisible(false);
				dayIcon.setVisible(false);
			}

			String value = unit.format(weather.getCurrent().getTemperature());
			// Short readings are centred in slots 1 and 2 with the outer slots blank; three
			// characters fill four slots with a "0" after a minus ("-5C" gives "-05C") or a blank
			// first slot ("21C" gives " 21C").
			if (value.length() < 3) {
				setDigit(0, "");
				setDigit(3, "");

				for (int i = 0; i < 2; ++i)
					setDigit(i + 1, String.valueOf(value.charAt(i)));
			} else {
				if (value.length() < 4)
					value = value.startsWith("-") ? "-0" + value.substring(1) : " " + value;

				for (int i = 0; i < 4; ++i)
					setDigit(i, String.valueOf(value.charAt(i)));
			}
		}
	}

	public final void setUnit(TemperatureUnit newUnit) {
		// Redraws only when the unit actually changes; before any forecast arrives, showWeather
		// returns at once on the null field.
		if (!newUnit.equals(unit)) {
			unit = newUnit;
			showWeather(weather);
		}
	}

	public final void setActive(boolean active) {
		// Ignored in Nothing mode. Deactivating restores full alpha so the digits do not stay
		// dimmed mid-flicker.
		if (DisplayMode.Nothing.equals(mode))
			return;

		if (this.active != active) {
			this.active = active;
			if (!active)
				for (FadingLabel l : digits)
					l.setAlpha(1.0f);
		}
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		if (timeMode)
			advance(delta);

		// Being inactive stops only the flicker; the clock above still advances.
		if (!active)
			return;

		if (blinkOn) {
			blinkDelay -= delta;
			// After the wait, a burst of 0.1 to 2 seconds begins.
			if (blinkDelay <= 0.0f) {
				blinkOn = false;
				phaseTime = MathUtils.random(0.1f, 2.0f);
			}
		} else {
			phaseTime -= delta;
			if (phaseTime <= 0.0f) {
				// At the end of a burst a new wait of 0.1 to 1 second starts and the digits return
				// to full alpha.
				blinkOn = true;
				blinkDelay = MathUtils.random(0.1f, 1.0f);
				for (FadingLabel digit : digits)
					digit.setAlpha(1.0f);
			} else {
				flickerTimer -= delta;
				if (flickerTimer <= 0.0f) {
					flickerTimer = 0.05f;
					// Every 0.05 s all four digits share one random alpha between 0.2 and 0.6.
					float a = MathUtils.random(0.2f, 0.6f);
					for (FadingLabel digit : digits)
						digit.setAlpha(a);
				}
			}
		}
	}

	public final void switchToWeather() {
		setMode(DisplayMode.Weather);
		showWeather(weather);
	}
}
