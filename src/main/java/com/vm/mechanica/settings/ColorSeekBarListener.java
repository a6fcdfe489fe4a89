/*
 * Forwards each progress change of the hue bar to ColorSettingsDialog.updateColorPreview. Because
 * fromUser is ignored, changes made in code also repaint the preview.
 */
package com.vm.mechanica.settings;

import android.widget.SeekBar;

final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
final ColorSettingsDialog dialog;

ColorSeekBarListener(ColorSettingsDialog dialog) {
    this.dialog = dialog;
}

@Override
public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    ColorSettingsDialog.updateColorPreview(dialog, progress);
}

@Override
public final void onStartTrackingTouch(SeekBar seekBar) {
}

@Override
public final void onStopTrackingTouch(SeekBar seekBar) {
}
}
