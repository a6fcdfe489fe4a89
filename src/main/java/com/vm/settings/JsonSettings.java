package com.vm.settings;

import com.vm.core.AppLog;
import com.vm.util.StringUtil;

/**
 * Getters return the default, or 0 for getInt, when the key is missing or the read throws, and log
 * the failure. Setters only log a failure.
 */
public final class JsonSettings implements Settings {

	private a.a.c settings;
	private a.a.a_2 array;

	public JsonSettings() {
		settings = new a.a.c();
	}
	
	/**
	 * Blank or unparsable source gives an empty object instead of an exception.
	 */
	public JsonSettings(String source) {
		if (!StringUtil.isBlank(source)) {
			try {
				settings = new a.a.c(source);
			} catch (a.a.b e) {
				AppLog.errorWithThrowable("JsonValuesHolder", "error parsing settings", e);
				settings = new a.a.c();
			}
		} else {
			settings = new a.a.c();
		}
	}
	
    /**
     * Array-backed instance; settings stays null, so key-based calls on it throw a
     * NullPointerException.
     */
    private JsonSettings(a.a.a_2 array) {
    	this.array = array;
    }
    
	private JsonSettings(a.a.c settings) {
		if (settings != null)
			this.settings = settings;
		else
			settings = new a.a.c();
	}
	
	

	private static void logGetError(Exception e) {
		AppLog.errorWithThrowable("JsonValuesHolder", "error getting value from json", e);				
	}
	
	private static void logSetError(Exception e) {
		AppLog.errorWithThrowable("JsonValuesHolder", "error setting value to json", e);				
	}
	
	@Override
	public final double getDouble(final String key, double defaultValue) {
		double value = defaultValue;
		if (settings.g(key)) {			
			try {
				value = settings.b(key);
			} catch (a.a.b e) {
				logGetError(e);
			}
		}
		return value;
	}	
	
	
	/**
	 * For an array wrapper this is the element count, otherwise the number of keys.
	 */
	@Override
	public final int length() {
		if (array != null)
			return array.a();
		else 
			return settings.a();

	}
	
	/**
	 * Wraps the first element of the array stored under key.
	 */
	@Override
	public final Settings getObject(final String key) {
		return new JsonSettings(settings.d(key).a(0));		
	}
	
	
	/**
	 * Returns null when the key is absent; isArray picks the array or the object accessor.
	 */
	@Override
	public Settings getChildOrNull(String key, boolean isArray) {
		if (settings.g(key)) {
			return isArray ? new JsonSettings(settings.d(key))
					: new JsonSettings(settings.e(key));
		} else {
			return null;
		}
	}

	@Override
	public final int getInt(final String key) {
		int num = 0;
		if (settings.g(key)) {			
			try {
				num = settings.c(key);
			} catch (a.a.b e) {
				logGetError(e);
			}
		}
		
		return num;
	}	

	/**
	 * Only an array-backed instance has children; otherwise this returns null.
	 */
	@Override
	public final Settings getChild(int i) {
		if (array != null) {
			return new JsonSettings(array.a(i));
		} else {
			return null;
		}
	}	
	
	@Override
	public final boolean getBoolean(final String key, final boolean defaultValue) {
		boolean value = defaultValue;
		if (settings.g(key)) {			
			try {
				value = settings.a(key);
			} catch (a.a.b e) {
				logGetError(e);
			}
		}

		
		return value;
	}	

	@Override
	public final void putDouble(final String key, double value) {
		try {
			settings.a(key, value);
		} catch (a.a.b e) {
			logSetError(e);
		}
	}
	
	@Override
	public final void putBoolean(final String key, final boolean value) {
		try {
			settings.a(key, value);
		} catch (a.a.b e) {
			logSetError(e);
		}
	}


	/**
	 * Falls back to the array when there is no object.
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
		return settings.g(key);
	}
	
	@Override
	public final String getString(final String key, final String defaultValue) {
		String string = defaultValue;
		if (settings.g(key)) {			
			try {
				string = settings.f(key);
			} catch (a.a.b e) {
				logGetError(e);
			}
		}
		return string;
	}
	

	@Override
	public final void putString(final String key, final String value) {
		try {
			settings.a(key, (Object) value);
		} catch (a.a.b e) {
			logSetError(e);
		}
	}
	
}
