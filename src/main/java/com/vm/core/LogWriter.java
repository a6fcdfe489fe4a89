/*
 * Output side of AppLog: implementations receive a tag, a message and, in the Throwable variants,
 * an exception, at info, error or debug level.
 */
package com.vm.core;

public interface LogWriter {

	public void info(String tag, String message);
	public void infoWithThrowable(String tag, String message, Throwable t);
	public void error(String tag, String message);
	public void errorWithThrowable(String tag, String message, Throwable t);
	public void debug(String tag, String message);
}
