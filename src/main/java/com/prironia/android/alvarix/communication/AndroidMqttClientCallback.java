/*
 * Adds connectFailed to Paho's MqttCallbackExtended for connect attempts that throw on
 * AndroidMqttClient's handler thread.
 */
package com.prironia.android.alvarix.communication;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;

public interface AndroidMqttClientCallback extends MqttCallbackExtended {

    void connectFailed(final MqttException e);
}
