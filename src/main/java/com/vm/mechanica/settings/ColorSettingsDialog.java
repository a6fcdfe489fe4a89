/*
 * Hue setting dialog that maps a SeekBar position to a stored hue and back. applyValue turns the
 * saved value into progress as 180 + 180 × hue, and getValue turns progress back into (progress −
 * 180) / 180, so a saved hue of 0.5 becomes progress 270. A ColorSeekBarListener added after
 * inflation repaints a preview swatch on every change.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.badlogic.gdx.math.Vector3;
import com.vm.android.settings.SettingsDialog;
import com.vm.settings.SettingsProvider;
import com.vm.mechanica.Layouts;
import com.vm.mechanica.ViewIds;

public class ColorSettingsDialog extends SettingsDialog {
/**
 * Working vector for the preview; it is reset to the base colour before each rotation, so
 * rotations never add up.
 */
Vector3 hueVector = new Vector3(0.0F, 1.0F, 0.0F);
/**
 * Rotation axis along the grey diagonal of RGB space.
 */
Vector3 whiteVector = new Vector3(1.0F, 1.0F, 1.0F);

private SeekBar getHueSeekBar() {
    return (SeekBar)this.getDialogView().findViewById(ViewIds.hueSeekBar);
}

public ColorSettingsDialog(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
}

// Tints the preview by rotating the base colour around the grey axis.
static void updateColorPreview(ColorSettingsDialog dialog, int progress) {
    // Progress 270 rotates by 90 degrees and progress 180 leaves the base colour unchanged.
    // Negative channels are raised to 0 before conversion to bytes.
    dialog.hueVector.set(113f / 255f, 216f / 255f, 29f / 255f);
    dialog.hueVector.rotate(dialog.whiteVector, progress - 180);
    dialog.getDialogView().findViewById(ViewIds.colorPreview).setBackgroundColor(Color.rgb((int)Math.max(255.0F * dialog.hueVector.x, 0.0F), (int)Math.max(255.0F * dialog.hueVector.y, 0.0F), (int)Math.max(255.0F * dialog.hueVector.z, 0.0F)));
}

@Override
protected final int getLayoutId() {
    return Layouts.colorSettings;
}

@Override
protected final void applyValue(String value) {
    int progress = (int)(180.0F + 180.0F * (new HueSettings(SettingsProvider.getSource(), value)).getHue());
    this.getHueSeekBar().setProgress(progress);
}

@Override
protected final String getValue() {
    HueSettings settings = new HueSettings(SettingsProvider.getSource());
    settings.setHue((float)(this.getHueSeekBar().getProgress() - 180) / 180.0F);
    return settings.save();
}

@Override
protected final void onViewInflated() {
    super.onViewInflated();
    this.getHueSeekBar().setOnSeekBarChangeListener(new ColorSeekBarListener(this));
}
}
