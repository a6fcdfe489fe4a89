/*
 * Stores one hue value through SettingsBase under the key "hue", defaulting to 0.5 both for a
 * fresh instance and when the key is missing on load. ColorSettingsDialog uses it in the range −1
 * to 1.
 */
package com.vm.mechanica.settings;

import com.vm.settings.SettingsSource;
import com.vm.prefs.SettingsBase;

public final class HueSettings extends SettingsBase {
private float hue;

public HueSettings(SettingsSource source) {
    super(source);
    this.hue = 0.5F;
}

public HueSettings(SettingsSource source, String value) {
    super(source, value);
}

@Override
protected final void onLoad() {
    super.onLoad();
    this.hue = (float)this.getDouble("hue", 0.5D);
}

@Override
protected final void onSave() {
    super.onSave();
    this.putDouble("hue", this.hue);
}

public final float getHue() {
    return this.hue;
}

public final void setHue(float hue) {
    this.hue = hue;
}
}
