/*
 * Subclass of Paho's async client that routes every action listener, and the client callback,
 * through a dynamic proxy before handing it to the base class. Each proxy forwards calls to the
 * real object unchanged, except that any IMqttToken argument is first wrapped as an
 * ICWSDeliveryToken proxy, so listeners receive tokens of the pipe types.
 */
package com.jallera.cloudq.CWSPipe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.eclipse.paho.client.mqttv3.*;

/**
 * Paho client that hands its action listeners and callback pipe tokens.
 */
public class CWSPipeClient extends MqttAsyncClient {

	public CWSPipeClient(String serverURI, String clientId) throws MqttException {
		// Passes null as the persistence argument to the Paho constructor.
		super(serverURI, clientId, null);
	}

	@Override
	public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) throws MqttException {
		return super.connect(options, userContext, pipe(callback, IMqttActionListener.class));
	}

	@Override
	public IMqttToken disconnect(long quiesceTimeout, Object userContext, IMqttActionListener callback) throws MqttException {
		return super.disconnect(quiesceTimeout, userContext, pipe(callback, IMqttActionListener.class));
	}

	@Override
	public IMqttToken subscribe(String[] topicFilters, int[] qos, Object userContext, IMqttActionListener callback) throws MqttException {
		return super.subscribe(topicFilters, qos, userContext, pipe(callback, IMqttActionListener.class));
	}

	@Override
	public IMqttToken unsubscribe(String[] topicFilters, Object userContext, IMqttActionListener callback) throws MqttException {
		return super.unsubscribe(topicFilters, userContext, pipe(callback, IMqttActionListener.class));
	}

	@Override
	public IMqttDeliveryToken publish(String topic, MqttMessage message, Object userContext, IMqttActionListener callback) throws MqttException {
		return super.publish(topic, message, userContext, pipe(callback, IMqttActionListener.class));
	}

	@Override
	public void setCallback(MqttCallback callback) {
		super.setCallback(pipe(callback, MqttCallback.class));
	}

	/**
	 * Wraps target as type, handing each call on with every token as a pipe token; null stays null.
	 */
	@SuppressWarnings("unchecked")
	static <T> T pipe(Object target, Class<T> type) {
		// The proxy implements only the given interface and uses that interface's class loader; a
		// null target stays null, so calls made without a listener behave as they would without
		// wrapping.
		return target == null ? null : (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			// Proxy passes null args for methods with no parameters, hence the null check.
			for (int i = 0; args != null && i < args.length; i++)
				if (args[i] instanceof IMqttToken)
					args[i] = pipe(args[i], ICWSDeliveryToken.class);
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				// Rethrows the target's own exception rather than the reflection wrapper, so
				// callers see what the listener or token actually threw.
				throw e.getCause();
			}
		});
	}
}
