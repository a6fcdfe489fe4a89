/*
 * Holds three gear speed factors (top group, bottom group and clock gear) and stores them through
 * SettingsBase under the keys "top_group", "bottom_group" and "clock_gear". The source-only
 * constructor starts all three at 1.0. onLoad also falls back to 1.0 for any key that is missing,
 * and onSave writes all three back.
 */
package com.vm.mechanica.settings;

import com.vm.settings.SettingsSource;
import com.vm.prefs.SettingsBase;

public final class GearsSettings extends SettingsBase {
private float topGroup;
private float bottomGroup;
private float clockGear;

public GearsSettings(SettingsSource source) {
    super(source);
    this.topGroup = 1.0F;
    this.bottomGroup = 1.0F;
    this.clockGear = 1.0F;
}

public GearsSettings(SettingsSource source, String value) {
    super(source, value);
}

@Override
protected final void onLoad() {
    super.onLoad();
    // Stored as doubles and narrowed to float, so values keep only float precision after loading.
    this.topGroup = (float)this.getDouble("top_group", 1.0D);
    this.bottomGroup = (float)this.getDouble("bottom_group", 1.0D);
    this.clockGear = (float)this.getDouble("clock_gear", 1.0D);
}

@Override
protected final void onSave() {
    super.onSave();
    this.putDouble("top_group", this.topGroup);
    this.putDouble("bottom_group", this.bottomGroup);
    this.putDouble("clock_gear", this.clockGear);
}

public final float getTopGroup() {
    return this.topGroup;
}

public final void setTopGroup(float topGroup) {
    this.topGroup = topGroup;
}

public final float getBottomGroup() {
    return this.bottomGroup;
}

public final void setBottomGroup(float bottomGroup) {
    this.bottomGroup = bottomGroup;
}

public final float getClockGear() {
    return this.clockGear;
}

public final void setClockGear(float clockGear) {
    this.clockGear = clockGear;
}
}
