/*
 * Turns Paho's MqttCallback events into pipe handlers: lost connections, arrived messages and
 * completed deliveries each go to an abstract method, messages reduced to topic and payload bytes.
 */
package com.jallera.cloudq.CWSPipe;

import org.eclipse.paho.client.mqttv3.ICWSDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * pipe callback class
 */
public abstract class CWSPipeCallback implements MqttCallback {

	@Override
	public void connectionLost(Throwable cause) {
		pipeConnectionLost(cause);
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		// Only the payload is passed on, so QoS, retained flag and other message fields are lost.
		pipeMessageArrived(topic, message.getPayload());
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		// Delivery tokens must implement ICWSDeliveryToken or this cast fails.
		pipeDeliveryComplete((ICWSDeliveryToken)token);
	}

	abstract public void pipeConnectionLost(Throwable cause);
	abstract public void pipeMessageArrived(String topic, byte message[]);
	abstract public void pipeDeliveryComplete(ICWSDeliveryToken token);
}
