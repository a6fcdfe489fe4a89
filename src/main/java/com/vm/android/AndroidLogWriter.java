/*
 * Implements LogWriter by passing each tag and message straight to android.util.Log: info and
 * debug go to Log.i and Log.d, errors go to Log.e, and the throwable variants hand the Throwable
 * on so its stack trace is logged too.
 */
package com.vm.android;

import android.util.Log;

import com.vm.core.LogWriter;

/**
 * Sends AppLog lines to Android's log.
 */
public final class AndroidLogWriter implements LogWriter {

	@Override
	public void info(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void infoWithThrowable(String tag, String message, Throwable t) {
		Log.i(tag, message, t);
	}

	@Override
	public void error(String tag, String message) {
		Log.e(tag, message);
	}

	@Override
	public void errorWithThrowable(String tag, String message, Throwable t) {
		Log.e(tag, message, t);
	}

	@Override
	public void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
