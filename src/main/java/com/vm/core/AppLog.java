/*
 * Static logging facade that forwards each call to a single installed LogWriter. Until setWriter
 * is called, or after it is given null, every call is dropped without output.
 */
package com.vm.core;

public final class AppLog {
	
	/**
	 * One writer for the whole process, replaced for all later calls by setWriter.
	 */
	private static LogWriter writer;
	
	public static void setWriter(LogWriter writer) {
		AppLog.writer = writer;
	}

	public static void info(String tag, String message) {
		if (writer != null)
			writer.info(tag, message);
	}
	
	public static void infoWithThrowable(String tag, String message, Throwable t) {
		if (writer != null)
			writer.infoWithThrowable(tag, message, t);
	}	
	
	public static void error(String tag, String message) {
		if (writer != null)
			writer.error(tag, message);
	}

	public static void errorWithThrowable(String tag, String message, Throwable t) {
		if (writer != null)
			writer.errorWithThrowable(tag, message, t);
	}	
	
	public static void debug(String tag, String message) {
		if (writer != null)
			writer.debug(tag, message);
	}	

}
