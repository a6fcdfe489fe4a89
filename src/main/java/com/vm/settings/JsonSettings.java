/*
 * Settings backed by org.json, wrapping either a JSON object or, for array children, a JSON array.
 * Getters return the given default, or 0 for getInt, when the key is absent or the value fails to
 * convert, and they log the conversion error. Putters log JSON errors and do not rethrow them.
 * Child accessors wrap the nested JSON values themselves, so a write through a child shows up in
 * the parent's serialized form. Only object-backed instances answer key lookups.
 */
package com.vm.settings;

import com.vm.core.AppLog;
import com.vm.util.StringUtil;

public final class JsonSettings implements Settings {

	private org.json.JSONObject settings;
	private org.json.JSONArray array;

	public JsonSettings() {
		settings = new org.json.JSONObject();
	}
	
	/**
	 * Blank or unparseable text yields an empty object, with any parse error logged, so the caller
	 * always gets a working instance.
	 */
	public JsonSettings(String source) {
		if (!StringUtil.isBlank(source)) {
			try {
				settings = new org.json.JSONObject(source);
			} catch (org.json.JSONException e) {
				AppLog.errorWithThrowable("JsonValuesHolder", "error parsing settings", e);
				settings = new org.json.JSONObject();
			}
		} else {
			settings = new org.json.JSONObject();
		}
	}
	
    /**
     * Array-backed instance: settings stays null, so only length, getChild and toString read from
     * it.
     */
    private JsonSettings(org.json.JSONArray array) {
    	this.array = array;
    }
    
	/**
	 * A null object, such as a missing array element, becomes an empty object.
	 */
	private JsonSettings(org.json.JSONObject settings) {
		if (settings != null)
			this.settings = settings;
		else
			this.settings = new org.json.JSONObject();
	}
	
	

	private static void logGetError(Exception e) {
		AppLog.errorWithThrowable("JsonValuesHolder", "error getting value from json", e);				
	}
	
	private static void logSetError(Exception e) {
		AppLog.errorWithThrowable("JsonValuesHolder", "error setting value to json", e);				
	}
	
	/**
	 * A value that cannot be read as a number is logged and leaves defaultValue as the result.
	 */
	@Override
	public final double getDouble(final String key, double defaultValue) {
		double value = defaultValue;
		if (settings.has(key)) {			
			try {
				value = settings.getDouble(key);
			} catch (org.json.JSONException e) {
				logGetError(e);
			}
		}
		return value;
	}	
	
	
	@Override
	public final int length() {
		if (array != null)
			return array.length();
		else 
			return settings.length();

	}
	
	/**
	 * Reads the first element of an array stored under key, not an object stored directly under
	 * it.
	 */
	@Override
	public final Settings getObject(final String key) {
		return new JsonSettings(settings.optJSONArray(key).optJSONObject(0));		
	}
	
	
	/**
	 * Unlike getObject, this wraps the value under the key itself. It returns null only when the
	 * key is absent.
	 */
	@Override
	public Settings getChildOrNull(String key, boolean isArray) {
		if (settings.has(key)) {
			return isArray ? new JsonSettings(settings.optJSONArray(key))
					: new JsonSettings(settings.optJSONObject(key));
		} else {
			return null;
		}
	}

	/**
	 * There is no default parameter: an absent or unconvertible value gives 0.
	 */
	@Override
	public final int getInt(final String key) {
		int num = 0;
		if (settings.has(key)) {			
			try {
				num = settings.getInt(key);
			} catch (org.json.JSONException e) {
				logGetError(e);
			}
		}
		
		return num;
	}	

	/**
	 * Returns null on an object-backed instance. An index out of range, or an element that is not
	 * an object, gives an empty object-backed child.
	 */
	@Override
	public final Settings getChild(int i) {
		if (array != null) {
			return new JsonSettings(array.optJSONObject(i));
		} else {
			return null;
		}
	}	
	
	@Override
	public final boolean getBoolean(final String key, final boolean defaultValue) {
		boolean value = defaultValue;
		if (settings.has(key)) {			
			try {
				value = settings.getBoolean(key);
			} catch (org.json.JSONException e) {
				logGetError(e);
			}
		}

		
		return value;
	}	

	/**
	 * In org.json, a NaN or infinite value makes put throw; that error is caught and logged, and
	 * the key keeps its old value.
	 */
	@Override
	public final void putDouble(final String key, double value) {
		try {
			settings.put(key, value);
		} catch (org.json.JSONException e) {
			logSetError(e);
		}
	}
	
	@Override
	public final void putBoolean(final String key, final boolean value) {
		try {
			settings.put(key, value);
		} catch (org.json.JSONException e) {
			logSetError(e);
		}
	}


	/**
	 * Array-backed instances have a null settings field, so the array is serialised instead.
	 */
	@Override
	public final String toString() {
		if (settings != null) {
			return settings.toString();
		} else {
			return array.toString();
		}
	}
	
	@Override
	public String asString() {
		return toString();
	}
	@Override
	public boolean hasKey(String key) {
		return settings.has(key);
	}
	
	@Override
	public final String getString(final String key, final String defaultValue) {
		String string = defaultValue;
		if (settings.has(key)) {			
			try {
				string = settings.getString(key);
			} catch (org.json.JSONException e) {
				logGetError(e);
			}
		}
		return string;
	}
	

	@Override
	public final void putString(final String key, final String value) {
		try {
			// The cast selects put(String, Object); in org.json, a null value removes the key
			// rather than storing null.
			settings.put(key, (Object) value);
		} catch (org.json.JSONException e) {
			logSetError(e);
		}
	}
	
}
