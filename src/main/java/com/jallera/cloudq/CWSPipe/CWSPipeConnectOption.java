/*
 * Adds nothing to MqttConnectOptions and gives the pipe its own options type.
 */
package com.jallera.cloudq.CWSPipe;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public class CWSPipeConnectOption extends MqttConnectOptions {

}
