/*
 * Dialog with one SeekBar per gear factor. A factor f becomes progress max × (f − 0.5) and
 * progress p becomes 0.5 + p / max, so the bars span factors 0.5 to 1.5. For example, with max
 * 100, a factor of 1.0 gives progress 50 and reads back as 1.0.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.vm.android.settings.SettingsDialog;
import com.vm.settings.SettingsProvider;
import com.vm.mechanica.Layouts;
import com.vm.mechanica.ViewIds;

public class GearsSpeedSettingsDialog extends SettingsDialog {
public GearsSpeedSettingsDialog(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
}

private void setBarProgress(int barId, float factor) {
    SeekBar bar = (SeekBar)this.getDialogView().findViewById(barId);
    // The cast to int truncates, so a factor that falls between two steps reads back slightly
    // lower.
    bar.setProgress((int)(bar.getMax() * (factor - 0.5F)));
}

private float getBarValue(int barId) {
    SeekBar bar = (SeekBar)this.getDialogView().findViewById(barId);
    // Depends on the bar's max, so the layout's max sets the step size of the stored factor.
    return 0.5F + (float)bar.getProgress() / bar.getMax();
}

@Override
protected final int getLayoutId() {
    return Layouts.gearsSpeedSettings;
}

@Override
protected final void applyValue(String value) {
    GearsSettings settings = new GearsSettings(SettingsProvider.getSource(), value);
    this.setBarProgress(ViewIds.topGroupSeekBar, settings.getTopGroup());
    this.setBarProgress(ViewIds.bottomGroupSeekBar, settings.getBottomGroup());
    this.setBarProgress(ViewIds.clockGearSeekBar, settings.getClockGear());
}

@Override
protected final String getValue() {
    GearsSettings settings = new GearsSettings(SettingsProvider.getSource());
    settings.setTopGroup(this.getBarValue(ViewIds.topGroupSeekBar));
    settings.setBottomGroup(this.getBarValue(ViewIds.bottomGroupSeekBar));
    settings.setClockGear(this.getBarValue(ViewIds.clockGearSeekBar));
    return settings.save();
}
}
