package com.jallera.cloudq.CWSPipe;

/**
 * Receives debug, error and exception traces.
 */
public interface MqttTraceHandler {
	public void traceDebug(String tag, String message);
	public void traceError(String tag, String message);
	/**
	 * Takes the exception as well as the message, so the cause can be reported.
	 */
	public void traceException(String tag, String message, Exception e);
}
