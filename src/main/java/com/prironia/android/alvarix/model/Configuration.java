/*
 * Keeps one process-wide configuration that turns an EnvironmentParcelable into connection
 * settings. init stores the environment, builds the TopicStringFactory and sets the CowLog debug
 * switch; later calls read the endpoint, OAuth values and location prefix from it. getMqttOptions
 * assembles MQTT 3.1 connect options with the client id as user name, a last-will message and an
 * SSL socket factory built from a trust store on the classpath. init must run before any method
 * that reads the environment, because that field starts out null.
 */
package com.prironia.android.alvarix.model;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.communication.TopicStringFactory;
import com.prironia.android.alvarix.communication.TrustedSslSocketFactory;
import com.prironia.android.alvarix.communication.serialization.BytesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.text.MessageFormat;
import java.util.UUID;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

public class Configuration {
    private static String TAG = Configuration.class.getName() ;

    /**
     * The JVM creates INSTANCE only when getInstance first touches InstanceHolder, and class
     * initialization makes that creation happen once, even across threads.
     */
    private static class InstanceHolder {
        private final static Configuration INSTANCE = new Configuration();
    }

    public static Configuration getInstance() {
        return Configuration.InstanceHolder.INSTANCE;
    }

    private EnvironmentParcelable environment ;

    private String version = "";
    private String jwt;

    /**
     * Random per instance, prefixed with "a:" and fixed for the singleton's lifetime; it is the
     * MQTT user name and goes into the topic factory.
     */
    private String clientId = "a:" + UUID.randomUUID().toString();
    private TopicStringFactory topicFactory ;

    private Configuration() {
    }

    public boolean hasUserCredentials() {

        // True when either the JWT or the environment's OAuth token is non-empty; the JWT is
        // checked first, so when a JWT is set the environment is not consulted.
        if ((jwt != null && jwt.length() > 0) || (getOAuthToken() != null && getOAuthToken().length() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    public String getOAuthToken() {
        return environment.getOAuthToken();
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getJwt() {
        return this.jwt;
    }

    public String getLocationPrefix() {
        return this.environment.getEnvironmentLocationPrefix();
    }

    public Long getLocationPrefixAsLong() {
        Long result = null;
        String locationPrefix = getLocationPrefix();
        if (locationPrefix != null && !locationPrefix.isEmpty()) {
            // A non-empty prefix must parse as a decimal long, or parseLong throws
            // NumberFormatException; "1234" gives 1234L, while null or "" give null.
            result = Long.parseLong(locationPrefix);
        }
        return result;
    }

    public String getOAuthTokenSecret() {
        return environment.getOauthTokenSecret();
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionInfo() {
        // With version "2.1" this yields "Android (2.1)"; the default empty version gives "Android
        // ()".
        return MessageFormat.format("Android ({0})", version);
    }

    public String getClientId() {
        return clientId;
    }

    public String getEndpoint() {
        return environment.getSslEndpointUri();
    }

    public void init(EnvironmentParcelable environment) {
        this.environment = environment;
        // The topic factory is built from the environment's prefixes and the client id at init
        // time, so calling init again replaces it with one for the new environment.
        topicFactory = TopicStringFactory.createTopicFactory(this.environment.getEnvironmentUserPrefix(), getClientId(), getLocationPrefix()) ;
        // Writes the static CowLog.DEV_ENABLED flag, so the environment's debug setting reaches
        // every reader of that flag.
        CowLog.DEV_ENABLED = this.environment.isDebug();
    }

    public MqttConnectOptions getMqttOptions(String willTopic, String lastWillMessage)
            throws ConfigurationException {
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1);
        mqttConnectOptions.setUserName(getClientId());
        if (getOAuthTokenSecret() != null) {
            mqttConnectOptions.setPassword(getOAuthTokenSecret().toCharArray());
        } else {
            mqttConnectOptions.setPassword("secret".toCharArray());
        }
        // A clean session starts each connect without stored subscriptions; Paho takes the
        // connection timeout in seconds.
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.setConnectionTimeout(30);
        // The broker publishes this will at QoS 2, not retained, if the client drops without a
        // clean disconnect.
        mqttConnectOptions.setWill(willTopic, BytesHelper.toBytes(lastWillMessage), 2, false);
        CowLog.d(TAG, MessageFormat.format("Setting last will on topic {0}: {1}", willTopic, lastWillMessage));

        // The trust store is reloaded on every call, and any failure there surfaces from this
        // method as ConfigurationException.
        SSLSocketFactory socketfactory = createSSLSocketFactory();
        mqttConnectOptions.setSocketFactory(socketfactory);
        return mqttConnectOptions;
    }

    public int getGarraRioToastTimeout() {
        return 20000;
    }

    public TopicStringFactory getTopicFactory() {
        return topicFactory;
    }

    private InputStream loadResource(String filePath, String alternativePath) {
        ClassLoader classLoader = Configuration.class.getClassLoader();
        // Tries the primary class-loader path first and falls back to the alternative only when
        // the first is missing and an alternative is given, logging a warning; returns null if
        // both fail.
        InputStream result = classLoader.getResourceAsStream(filePath);
        if (result == null && alternativePath != null) {
            CowLog.w(TAG, "Failed to load property= " + filePath);
            result = classLoader.getResourceAsStream(alternativePath);
        }
        return result;
    }

    private SSLSocketFactory createSSLSocketFactory() throws ConfigurationException {
        InputStream stream = null;
        try {
            stream = loadResource("assets/HW30MqServerClientTrust.bks", "HW30MqServerClientTrust.bks");
            char[] password = "password".toCharArray();
            KeyStore trustStore = KeyStore.getInstance("BKS");
            trustStore.load(stream, password);
            SSLSocketFactory socketFactory = new TrustedSslSocketFactory(trustStore, trustStore, "password");
            return socketFactory;
        } catch (Exception e) {
            // Any exception from loading the BKS store or building the factory is wrapped here
            // with its message and cause.
            throw new ConfigurationException("Failed to load keystore or create SSL socket factory: " + e.getMessage(), e);
        } finally {
            // The finally block closes the stream on success and failure alike; a failure to close
            // is only printed and does not replace the result or the thrown exception.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String toString() {
        return "Configuration{" +
                "environment=" + environment +
                ", garraRioToastTimeout=" + getGarraRioToastTimeout() +
                ", version='" + version + '\'' +
                ", clientId='" + clientId + '\'' +
                ", topicFactory=" + topicFactory +
                '}';
    }
}
