/*
 * Dialog for lamp clock settings. It copies a ClockSettings value into a time-zone chooser and two
 * checkboxes, and it builds a new ClockSettings from them on save.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.vm.android.settings.SettingsDialog;
import com.vm.settings.SettingsProvider;
import com.vm.time.TimeFormat;
import com.vm.mechanica.Layouts;
import com.vm.mechanica.ViewIds;

public class LampClockSettingsDialog extends SettingsDialog {
public LampClockSettingsDialog(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
}

@Override
protected final int getLayoutId() {
    return Layouts.lampClockSettings;
}

@Override
protected final void applyValue(String value) {
    ClockSettings settings = new ClockSettings(SettingsProvider.getSource(), value);
    ((ClockSettingsChooser)this.getDialogView().findViewById(ViewIds.clockSettingsChooser)).setSelectedValue(settings.getTimeZone());
    ((CheckBox)this.getDialogView().findViewById(ViewIds.hour12CheckBox)).setChecked(TimeFormat.H12.equals(settings.getTimeFormat()));
    ((CheckBox)this.getDialogView().findViewById(ViewIds.flickerCheckBox)).setChecked(settings.getFlicker());
}

@Override
protected final String getValue() {
    ClockSettingsChooser chooser = (ClockSettingsChooser)this.getDialogView().findViewById(ViewIds.clockSettingsChooser);
    ClockSettings settings = new ClockSettings(SettingsProvider.getSource());
    settings.setTimeZone(chooser.getSelectedValue());
    // A cleared box always saves H24, so formats other than H12 and H24 are not kept after a round
    // trip.
    settings.setTimeFormat(((CheckBox)this.getDialogView().findViewById(ViewIds.hour12CheckBox)).isChecked()? TimeFormat.H12:TimeFormat.H24);
    settings.setFlicker(((CheckBox)this.getDialogView().findViewById(ViewIds.flickerCheckBox)).isChecked());
    return settings.save();
}
}
