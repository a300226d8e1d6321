package org.eclipse.paho.client.mqttv3;

/**
 * A delivery token handed to pipe callbacks.
 */
public interface ICWSDeliveryToken extends ICWSPipeToken, IMqttDeliveryToken {
}
