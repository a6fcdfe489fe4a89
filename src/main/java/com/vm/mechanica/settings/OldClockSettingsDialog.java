/*
 * Dialog whose only field is a time-zone chooser; it loads and saves that choice through
 * TimeZoneSettings.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.android.settings.SettingsDialog;
import com.vm.settings.SettingsProvider;
import com.vm.mechanica.Layouts;
import com.vm.mechanica.ViewIds;

public class OldClockSettingsDialog extends SettingsDialog {
public OldClockSettingsDialog(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
}

@Override
protected final int getLayoutId() {
    return Layouts.oldClockSettings;
}

@Override
protected final void applyValue(String value) {
    // If the saved zone is not in the chooser's list, the chooser keeps its previous selection.
    TimeZoneSettings settings = new TimeZoneSettings(SettingsProvider.getSource(), value);
    ((ClockSettingsChooser)this.getDialogView().findViewById(ViewIds.clockSettingsChooser)).setSelectedValue(settings.getTimeZone());
}

@Override
protected final String getValue() {
    ClockSettingsChooser chooser = (ClockSettingsChooser)this.getDialogView().findViewById(ViewIds.clockSettingsChooser);
    TimeZoneSettings settings = new TimeZoneSettings(SettingsProvider.getSource());
    settings.setTimeZone(chooser.getSelectedValue());
    return settings.save();
}
}
