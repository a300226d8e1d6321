package org.eclipse.paho.client.mqttv3;

/**
 * A token handed to pipe listeners.
 */
public interface ICWSPipeToken extends IMqttToken {
}
