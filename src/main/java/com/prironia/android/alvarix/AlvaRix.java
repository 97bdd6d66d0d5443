/*
 * Abstract base that sets up one MQTT messaging connection per instance. init fills the
 * Configuration returned by getInstance, builds a MessagingClient, and configures it with a
 * last-will message from the subclass. It then wraps the client in a ConnectionManager, runs the
 * subclass's own service setup, and binds a lazily created ConnectivityReceiver that notifies the
 * manager when the network returns. init and stopConnectionManager are synchronized on the
 * instance, and stopping before init only logs a warning.
 */
package com.prironia.android.alvarix;

import android.content.Context;

import com.prironia.android.alvarix.communication.ConnectionConfiguration;
import com.prironia.android.alvarix.communication.ConnectionManager;
import com.prironia.android.alvarix.communication.ConnectivityReceiver;
import com.prironia.android.alvarix.communication.MessagingClient;
import com.prironia.android.alvarix.communication.serialization.SerializationException;
import com.prironia.android.alvarix.model.Configuration;
import com.prironia.android.alvarix.model.ConfigurationException;
import com.prironia.android.alvarix.model.EnvironmentParcelable;
import com.prironia.android.alvarix.util.EventWrapper;

import java.text.MessageFormat;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Idea is to provide functionality that is common to all Cows.
 * <p/>
 * Please keep client specific code out!
 */
public abstract class AlvaRix {

    private static final String TAG = AlvaRix.class.getName();

    /**
     * Set only at the end of a successful init, so if init throws, a later call starts over from
     * the beginning.
     */
    private boolean initialized = false;

    protected ConnectionManager connectionManager;
    protected MessagingClient messagingClient;

    private ConnectivityReceiver connectivityReceiver;
    protected final long id;

    public AlvaRix(long id) {
        this.id = id;
    }

    public synchronized void init(String version, Context context, EnvironmentParcelable env, String jwt) throws ConfigurationException {
        if (initialized) {
            CowLog.i(TAG, "Cow already initialized... will do nothing!");
            return;
        }

        CowLog.i(TAG, "Initializing CoW...; id: " + id);

        Configuration configuration = getConfiguration();
        // setJwt, init and setVersion change the object that getInstance returns, so other holders
        // of that instance see these values.
        configuration.setJwt(jwt);
        configuration.init(env);
        configuration.setVersion(version);

        CowLog.d(TAG, MessageFormat.format("Configuration = {0}", configuration));

        messagingClient = new MessagingClient();

        // Needs messagingClient to exist first, and the ConnectionManager below wraps the client
        // only after it has been configured.
        configureConnection(configuration);
        connectionManager = new ConnectionManager(messagingClient);

        // Subclass services start after connectionManager exists and before network notifications
        // can reach it.
        initCowSpecificServices(context);

        getConnectivityReceiver().setOnNetworkAvailableListener(connectionManager);
        getConnectivityReceiver().bind(context);

        CowLog.i(TAG, "CoW initialized; id: " + id);
        initialized = true;
    }


    protected abstract EventWrapper getLastWillMessage();

    protected abstract void initCowSpecificServices(Context context);

    protected final Configuration getConfiguration() {

        return Configuration.getInstance();
    }


    /**
     * Created on first use. The null check itself is unsynchronized, and init calls it while
     * holding the instance lock.
     */
    protected final ConnectivityReceiver getConnectivityReceiver() {

        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }

        return connectivityReceiver;
    }


    private void configureConnection(Configuration configuration) throws ConfigurationException {
        try {

            // Both failure kinds become ConfigurationException with the cause kept, so init
            // callers handle one exception type.
            EventWrapper eventWrapper = getLastWillMessage();
            MqttConnectOptions opt = configuration.getMqttOptions(eventWrapper.getTopic(), eventWrapper.getJsonEvent());
            messagingClient.configureConnection(new ConnectionConfiguration(configuration.getClientId(), configuration.getEndpoint()), opt);
        } catch (SerializationException e) {
            throw new ConfigurationException("Failed to generate LastWill message: " + e.getMessage(), e);
        } catch (MqttException e) {
            throw new ConfigurationException("Failed to apply MQTT connection configuration: " + e.getMessage(), e);
        }
    }

    public synchronized void stopConnectionManager() {

        // connectionManager is null until init has run, so a call made earlier only logs.
        if (connectionManager != null) {
            connectionManager.stopConnection();
        } else {
            CowLog.w(TAG, "CoW not initialized yet... ignoring stopping of connection manager!");
        }
    }
}
