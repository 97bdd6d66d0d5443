/*
 * MqttClient subclass that moves every connect, disconnect, publish, subscribe and unsubscribe
 * onto one background HandlerThread. Each public method stores an operation code, and any
 * arguments in a Bundle, into a Message. MessagePublisher.handleMessage then runs the blocking
 * Paho call on that thread, one operation at a time in the order sent. Public calls therefore
 * return before the work is done. Failures inside the handler are logged, except a failed connect,
 * which goes to the AndroidMqttClientCallback when one is set.
 */
package com.prironia.android.alvarix.communication;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.communication.serialization.BytesHelper;

import java.text.MessageFormat;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;

/**
 * We need this special {@link org.eclipse.paho.client.mqttv3.MqttClient} implementation for Android to
 * make sure that every MQTT call can only happen on its own thread.
 * <p/>
 * Please be aware about calling any of the super-methods inside this class and execute the private implementation
 * methods starting with "mqtt" e.g. mqttConnect() if needed.
 * <p/>
 * Idea is: Do not call super-methods manually but call them via {@link MessagePublisher#sendMessage(android.os.Message)}
 * (like done in each of the overridden methods)! All the private implementation methods like mqttXXX()
 * will be called inside the handler-thread of the {@link MessagePublisher#handleMessage(Message)} method.
 */
public class AndroidMqttClient extends MqttClient {

    private static String TAG = AndroidMqttClient.class.getName();
    private AndroidMqttClientCallback mqttCallback;

    /**
     * Written by connect on the caller's thread and read later by mqttConnect on the handler
     * thread. A second connect queued before the first runs replaces the options that both will
     * use.
     */
    private MqttConnectOptions conOptions = null;
    private MessagePublisher messagePublisher;


    private AndroidMqttClient(final String serverURI, final String clientId) throws MqttException {

        super(serverURI, clientId, null);
        // Each instance starts its own HandlerThread, so all operations of one client are
        // serialized, but separate clients run independently.
        createMessagePublisher();
    }

    public static AndroidMqttClient createInstance(final ConnectionConfiguration connectionConfiguration) {

        try {
            return new AndroidMqttClient(connectionConfiguration.getEndpoint(), connectionConfiguration.getClientId());
        } catch (MqttException e) {
            // Construction errors from Paho are rethrown unchecked, so callers of createInstance
            // need no MqttException handling.
            throw new RuntimeException(e);
        }
    }

    public void setCallback(AndroidMqttClientCallback mqttCallback) {

        // The typed reference is kept so mqttConnect can call connectFailed, while Paho still
        // receives the same object for its own callbacks.
        this.mqttCallback = mqttCallback;
        super.setCallback(mqttCallback);
    }

    @Override
    public void connect() {

        // Only the overload that takes options is supported, because mqttConnect always passes the
        // stored conOptions.
        throw new UnsupportedOperationException("Not implemented.");
    }

    @Override
    public void connect(final MqttConnectOptions options) {

        // Checked on the caller's thread. The handler checks again because the state can change
        // before the queued message runs.
        if (!isConnected()) {

            if (CowLog.DEV_ENABLED) {
                CowLog.i(TAG, MessageFormat.format("MqttClient connecting to {0} as {1}...", getServerURI(), getClientId()));
            } else {
                CowLog.i(TAG, "MqttClient connecting...");
            }

            conOptions = options;
            Message message = messagePublisher.obtainMessage();
            message.what = 0; // connect
            messagePublisher.sendMessage(message);
        } else {
            CowLog.i(TAG, "We are already connected, ignoring connect command");
        }
    }

    private void mqttDisconnect() {

        try {
            super.disconnect();
            CowLog.i(TAG, MessageFormat.format("MqttClient {0} disconnected from {1}...", getClientId(), getServerURI()));
        } catch (MqttException e) {
            CowLog.e(TAG, "Disconnect failed!", e);
        }
    }

    @Override
    public void disconnect() {

        CowLog.i(TAG, "MQTT disconnecting...");

        Message message = messagePublisher.obtainMessage();
        message.what = 4; // disconnect
        messagePublisher.sendMessage(message);
    }

    /**
     * Returns at once. If the client is not connected when the message is handled, the payload is
     * dropped, with a warning only when CowLog.DEV_ENABLED is set.
     */
    public void publish(String payload, String topic, int qos) {

        CowLog.d(TAG, MessageFormat.format("Publishing on topic {0} with QoS {1}: {2}", topic, qos, payload));
        Message message = messagePublisher.obtainMessage();
        message.what = 1; // publish

        Bundle bundle = new Bundle();
        bundle.putString("payload", payload);
        bundle.putString("topic", topic);
        bundle.putInt("qos", qos);
        message.setData(bundle);
        messagePublisher.sendMessage(message);
    }

    @Override
    public void subscribe(String topic, int qos) {

        CowLog.d(TAG, MessageFormat.format("Subscribing on topic {0} with QoS {1}", topic, qos));
        Message message = messagePublisher.obtainMessage();
        message.what = 2; // subscribe

        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        // The int is read back with bundle.getInt, which gives 0 when the key is absent, so the
        // QoS must always be put here.
        bundle.putInt("qos", qos);
        message.setData(bundle);
        messagePublisher.sendMessage(message);
    }

    @Override
    public void unsubscribe(final String topic) {

        CowLog.d(TAG, "Unsubscribing from topic: " + topic);
        Message message = messagePublisher.obtainMessage();
        message.what = 3; // unsubscribe

        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        message.setData(bundle);
        messagePublisher.sendMessage(message);
    }

    private void superSubscribe(final String topic, final int qos) throws MqttException {

        super.subscribe(topic, qos);
    }

    private void superUnsubscribe(final String topic) throws MqttException {

        super.unsubscribe(topic);
    }

    private void createMessagePublisher() {

        messagePublisher = new MessagePublisher(getNewMessageLooperInstance());
    }

    /**
     * Runs at background priority. getLooper blocks until the new thread has prepared its looper,
     * so the handler can be created right away.
     */
    private static Looper getNewMessageLooperInstance() {

        HandlerThread handlerThread = new HandlerThread("MqttMessagePublisher", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        return handlerThread.getLooper();
    }

    /**
     * Runs only on the handler thread. An MqttException is passed to connectFailed or logged and
     * is never rethrown to the connect caller.
     */
    private void mqttConnect() {

        try {
            super.connect(conOptions);
            CowLog.i(TAG, "MqttClient connected");
        } catch (MqttException e) {
            if (mqttCallback != null) {
                mqttCallback.connectFailed(e);
            } else {
                CowLog.e(TAG, "Connect failed!", e);
            }
        }
    }

    /**
     * The {@link Handler} specialization to handle all MQTTClient operations inside its {@link Looper}.
     */
    private final class MessagePublisher extends Handler {

        /**
         * Sets up the handler on the given looper.
         */
        public MessagePublisher(Looper looper) {

            super(looper);
        }

        /**
         * Handles a message sent to the MQTT connection looper.
         */
        @Override
        public void handleMessage(Message msg) {

            // Locks the handler object, while the looper already runs only one message at a time.
            synchronized (this) {
                try {

                    // The codes handled here must match the what values set in the public methods,
                    // and an unknown code is ignored.
                    switch (msg.what) {

                        case 0: { // connect

                            if (!isConnected()) {
                                mqttConnect();
                            }
                        }
                        break;

                        case 4: { // disconnect

                            if (isConnected()) {
                                mqttDisconnect();
                            }
                        }
                        break;

                        case 1: { // publish

                            Bundle bundle = msg.getData();
                            String topic = bundle.getString("topic");
                            int qos = bundle.getInt("qos");
                            String payload = bundle.getString("payload");

                            if (isConnected()) {
                                // waitForCompletion blocks the handler thread until the delivery
                                // token completes, so operations queued behind this publish wait
                                // for it.
                                MqttMessage mqttMessage = new MqttMessage(BytesHelper.toBytes(payload));
                                MqttTopic mqttTopic = getTopic(topic);

                                mqttMessage.setQos(qos);
                                MqttDeliveryToken mqttDeliveryToken = mqttTopic.publish(mqttMessage);
                                mqttDeliveryToken.waitForCompletion();

                                CowLog.d(TAG, MessageFormat.format("Published message on topic {0} with QoS {1}: {2}", topic, qos, payload));
                            } else {

                                if (CowLog.DEV_ENABLED) {
                                    CowLog.w(TAG, MessageFormat.format("Client not connected! Failed to publish message on topic {0} with QoS {1}: {2}", topic, qos, payload));
                                }
                            }
                        }
                        break;

                        case 2: { // subscribe

                            Bundle bundle = msg.getData();
                            String topic = bundle.getString("topic");
                            int qos = bundle.getInt("qos");

                            if (isConnected()) {
                                superSubscribe(topic, qos);
                                CowLog.d(TAG, MessageFormat.format("Subscribed on topic {0} with QoS {1}", topic, qos));
                            } else {
                                if (CowLog.DEV_ENABLED) {
                                    CowLog.w(TAG, MessageFormat.format("Client not connected! Failed to subscribe to topic {0} with QoS {1}", topic, qos));
                                }
                            }
                        }
                        break;

                        case 3: { // unsubscribe

                            Bundle bundle = msg.getData();
                            String topic = bundle.getString("topic");

                            if (isConnected()) {
                                superUnsubscribe(topic);
                                CowLog.d(TAG, "Unsubscribed from topic: " + topic);
                            } else {

                                if (CowLog.DEV_ENABLED) {
                                    CowLog.w(TAG, "Client not connected! Failed to unsubscribe from topic: " + topic);
                                }
                            }
                        }
                        break;
                    }
                } catch (Exception e) {

                    // Any exception from an operation, including a failed subscribe, is logged
                    // with its operation code, and the handler keeps serving later messages.
                    CowLog.e(TAG, MessageFormat.format("Error while handling message: {0}!", msg.what), e);
                }
            }
        }
    }
}
