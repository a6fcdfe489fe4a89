/*
 * Base for typed settings objects backed by a Settings store. Subclasses read their fields in
 * onLoad through the get helpers and write them in onSave through the put helpers. save calls
 * onSave and then serializes the store to a string.
 */
package com.vm.prefs;

import com.vm.settings.Settings;
import com.vm.settings.SettingsSource;

public class SettingsBase {

    private Settings store;

    /**
     * onLoad runs from this constructor, before the subclass's field initializers and constructor
     * body, so an initializer on a field that onLoad sets would overwrite the loaded value.
     */
    public SettingsBase(SettingsSource source, String key) {
        this.store = source.getChild(key);
        this.onLoad();
    }

    /**
     * This constructor does not call onLoad, so subclasses must set their own defaults.
     */
    public SettingsBase(SettingsSource source) {
        this.store = source.getRoot();
    }

    protected final boolean getBoolean(String key, boolean defValue) {
        return this.store.getBoolean(key, defValue);
    }

    protected final String getString(String key, String defValue) {
        return this.store.getString(key, defValue);
    }

    protected final double getDouble(String key, double defValue) {
        return this.store.getDouble(key, defValue);
    }

    protected void onLoad() {
        // do nothing in base
    }

    protected final void putBoolean(String key, boolean value) {
        this.store.putBoolean(key, value);
    }

    protected final void putString(String key, String value) {
        this.store.putString(key, value);
    }

    protected final void putDouble(String key, double value) {
        this.store.putDouble(key, value);
    }

    protected void onSave() {
        // do nothing in base
    }

    public final String save() {
        // onSave must run first so that subclass fields are copied into the store before it is
        // serialized.
        this.onSave();
        return this.store.asString();
    }
}
