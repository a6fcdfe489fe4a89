/*
 * Weather settings dialog that maps a WeatherSettings value to two checkboxes (daily forecast and
 * weather in lamps) and a Celsius/Fahrenheit radio group, and back on save. Each view lookup goes
 * through findViewById on the dialog view every time, so the helpers work only after that view
 * exists. In both directions, Celsius is the only unit tested for explicitly; every other case
 * falls to Fahrenheit.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.vm.android.settings.SettingsDialog;
import com.vm.settings.SettingsProvider;
import com.vm.mechanica.Layouts;
import com.vm.mechanica.ViewIds;
import com.vm.weather.model.TemperatureUnit;

public class WeatherSettingsDialog extends SettingsDialog {
    private CheckBox getDailyForecastCheckBox() {
        return (CheckBox)this.getDialogView().findViewById(ViewIds.dailyForecastCheckBox);
    }

    private CheckBox getWeatherInLampsCheckBox() {
        return (CheckBox)this.getDialogView().findViewById(ViewIds.weatherInLampsCheckBox);
    }

    private RadioGroup getUnitGroup() {
        return (RadioGroup)this.getDialogView().findViewById(ViewIds.temperatureUnitGroup);
    }

    public WeatherSettingsDialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final int getLayoutId() {
        return Layouts.weatherSettings;
    }

    @Override
    protected final void applyValue(String value) {
        WeatherSettings settings = new WeatherSettings(SettingsProvider.getSource(), value);
        this.getDailyForecastCheckBox().setChecked(settings.getShowDailyForecast());
        this.getWeatherInLampsCheckBox().setChecked(settings.getShowWeatherInLamps());
        // Any scale other than Celsius, null included, checks the Fahrenheit button.
        if(TemperatureUnit.Celsius.equals(settings.getTemperatureScale())) {
            this.getUnitGroup().check(ViewIds.celsiusButton);
        } else {
            this.getUnitGroup().check(ViewIds.fahrenheitButton);
        }

    }

    @Override
    protected final String getValue() {
        WeatherSettings settings = new WeatherSettings(SettingsProvider.getSource());
        settings.setShowDailyForecast(this.getDailyForecastCheckBox().isChecked());
        settings.setShowWeatherInLamps(this.getWeatherInLampsCheckBox().isChecked());
        // If no button is checked, getCheckedRadioButtonId returns −1 and the setting is saved as
        // Fahrenheit.
        if(this.getUnitGroup().getCheckedRadioButtonId() == ViewIds.celsiusButton) {
            settings.setTemperatureScale(TemperatureUnit.Celsius);
        } else {
            settings.setTemperatureScale(TemperatureUnit.Fahrenheit);
        }

        return settings.save();
    }
}
