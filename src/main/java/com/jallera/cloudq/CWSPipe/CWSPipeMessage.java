/*
 * Pipe message type that only wraps a byte payload through MqttMessage's constructor.
 */
package com.jallera.cloudq.CWSPipe;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class CWSPipeMessage extends MqttMessage{
    public CWSPipeMessage(byte[] payload) {
        super(payload);
    }
}
