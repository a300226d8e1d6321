/*
 * Holds only a package-visible log tag constant and has no behaviour.
 */
package com.jallera.cloudq.CWSPipe;

public class MqttService {
	final static String TAG="MqttService";
}
