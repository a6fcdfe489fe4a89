/*
 * Single on/off flag stored under the key switched_on. It defaults to on both for a new root store
 * and when the child store lacks the key.
 */
package com.vm.prefs;

import com.vm.settings.SettingsSource;

public final class PowerSettings extends SettingsBase {

    private boolean switchedOn;

    public PowerSettings(SettingsSource source) {
        super(source);
        // The root-store constructor skips onLoad, so the default is set here.
        this.switchedOn = true; // default on
    }

    public PowerSettings(SettingsSource source, String prefsString) {
        // super calls onLoad, which reads switched_on from the child store named by prefsString.
        // switchedOn has no initializer, so the loaded value is kept.
        super(source, prefsString);
    }

    @Override
    protected final void onLoad() {
        super.onLoad();

        this.switchedOn = this.getBoolean("switched_on", true);
    }

    public final void setSwitchedOn(boolean switchedOn) {
        this.switchedOn = switchedOn;
    }

    @Override
    protected final void onSave() {
        super.onSave();

        this.putBoolean("switched_on", this.switchedOn);
    }

    public final boolean isSwitchedOn() {
        return this.switchedOn;
    }
}
