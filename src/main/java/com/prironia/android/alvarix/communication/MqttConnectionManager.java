package com.prironia.android.alvarix.communication;

import android.util.Log;

import java.text.MessageFormat;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Process-wide singleton that retries MQTT connects every second on one scheduler thread until it
 * connects, authentication fails, or stop is called.
 */
public class MqttConnectionManager {

    private static String TAG = MqttConnectionManager.class.getName();

    private static final int RESCHEDULE_DELAY_IN_MS = 1000; // 1s

    private volatile boolean isRunning = false;

    private AndroidMqttClient client;
    private MqttConnectOptions connectOptions;
    private volatile MqttConnectCallback connectCallback;

    /**
     * Replaced in start once shut down, hence volatile so the retry task sees the current
     * instance.
     */
    private volatile ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1);

    private static class InstanceHolder {
        private static final MqttConnectionManager INSTANCE = new MqttConnectionManager();
    }

    private MqttConnectionManager() {
    }

    /**
     * Gets the singleton instance of this manager.<br/>
     * After acquiring the instance, the {@link #init(AndroidMqttClient, MqttConnectOptions)}
     * and {@link #start()} methods should be invoked with new MQTT-client information.
     */
    public static MqttConnectionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Initializes this manager with a new client and it's auth information.
     * @param client        New client to connect with.
     * @param options       Options, including authentication should one exist.
     */
    public void init(AndroidMqttClient client, MqttConnectOptions options) {

        this.client = client;
        this.connectOptions = options;

        // Drops any existing connection so that the next connect uses the new options.
        if (this.client.isConnected()) {
            this.client.disconnect();
        }
    }

    public void setMqttConnectCallback(MqttConnectCallback mqttConnectCallback) {
        this.connectCallback = mqttConnectCallback;
    }

    /**
     * Starts the re-connection process, in case a connection attempt was unsuccessful.<br/>
     * If on an unstable connection, repeated attempts will be made, and
     * {@link MqttConnectCallback#connected()} should be invoked upon success.<br/>
     * In case of an authentication error, {@link MqttConnectCallback#authFailed()}
     * should be invoked instead.
     */
    public void start() {
        isRunning = true;
        Log.d(TAG, "start");

        final Runnable task = new Runnable() {
            public void run() {
                if (!isRunning) {
                    return;
                }
                boolean isConnected = connect();

                if (isConnected) {
                    onConnected();
                } else if (isRunning) {
                    // Rescheduling checks isRunning, so stop ends the loop after the current
                    // attempt rather than cancelling it.
                    scheduler.schedule(this, RESCHEDULE_DELAY_IN_MS, TimeUnit.MILLISECONDS);
                }
            }
        };

        // Upon attempting to re-schedule on a shut down scheduler, it throws a RejectedExecutionException.
        // Thus, a new scheduler is used.
        if (scheduler.isShutdown()) {
            scheduler = new ScheduledThreadPoolExecutor(1);
        }

        // The first attempt runs immediately on the scheduler thread, not on the caller's thread.
        scheduler.schedule(task, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Pauses a possible ongoing process of attempted reconnections.
     * When this happens, neither {@link MqttConnectCallback#connected()} nor
     * {@link MqttConnectCallback#authFailed()} will be invoked.
     */
    public void stop() {
        isRunning = false;
    }

    /**
     * Completely shuts down the manager, which can include ongoing processes.<br/>
     * This could be done to release resources upon <i>onDestroy()</i> of
     * an <i>Activity</i> that is using this manager.
     */
    public void shutdown() {
        // After this, a running retry task that tries to reschedule would be rejected; start
        // creates a new scheduler for that case.
        scheduler.shutdownNow();
    }

    /**
     * Synchronized so that overlapping runs, such as start called twice, do not connect at the
     * same time.
     */
    private synchronized boolean connect() {

        // With null options no attempt is made and true is returned, so the manager reports itself
        // connected.
        boolean result = true;
        Log.d(TAG, MessageFormat.format("connect (isConnected = {0})", client.isConnected()));

        if (!client.isConnected()) {
            try {
                if (connectOptions != null) {
                    // Every connect asks for a clean session, so the broker drops earlier session
                    // state.
                    this.connectOptions.setCleanSession(true);
                    this.client.connect(connectOptions);
                }
            } catch (MqttException e) {
                result = false;

                int reasonCode = e.getReasonCode();
                switch (reasonCode) {
                    case MqttException.REASON_CODE_FAILED_AUTHENTICATION:
                        Log.w(TAG, "MQTT connect failed, reason: FAILED_AUTHENTICATION");
                        // connectCallback must be set before start; unlike onConnected, this path
                        // does not check it for null.
                        if (isRunning) {
                            this.connectCallback.authFailed();
                        }
                        // Auth errors are treated as permanent, so retrying stops; other errors
                        // fall through and are retried.
                        stop();
                        break;
                    case MqttException.REASON_CODE_NOT_AUTHORIZED:
                        Log.w(TAG, "MQTT connect failed, reason: NOT_AUTHORIZED");
                        if (isRunning) {
                            this.connectCallback.authFailed();
                        }
                        stop();
                        break;
                    default:
                        Log.e(TAG, "MQTT connect failed, reason: " + reasonCode, e);
                        break;
                }
            }
        }

        return result;
    }

    private void onConnected() {
        if (isRunning && this.connectCallback != null) {
            this.connectCallback.connected();
        }
        stop();
    }
}
