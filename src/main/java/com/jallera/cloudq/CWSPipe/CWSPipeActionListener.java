/*
 * Subclasses receive pipe-typed tokens: each Paho listener callback casts its IMqttToken to
 * ICWSPipeToken and forwards it to the matching abstract handler.
 */
package com.jallera.cloudq.CWSPipe;

import org.eclipse.paho.client.mqttv3.ICWSPipeToken;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public abstract class CWSPipeActionListener implements IMqttActionListener{

    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        // A non-null token that is not an ICWSPipeToken makes this cast throw ClassCastException
        // before the handler runs.
        onActionSuccess((ICWSPipeToken)iMqttToken);
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        onActionFailure((ICWSPipeToken)iMqttToken, throwable);
    }

    public abstract void onActionSuccess(ICWSPipeToken token);
    public abstract void onActionFailure(ICWSPipeToken token, Throwable throwable);
}
