/*
 * Holds the MQTT client settings and builds connection options from them. Identity, version text,
 * languages and the topic factory are fixed at construction, while the jwt can change through
 * updateJwt and clearJwt. Each connection configuration combines the current jwt, a last-will
 * disconnect message and an SSL socket factory that is loaded lazily from a bundled BKS trust
 * store.
 */
package com.prironia.cow.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import sysalio.velbetia.sdk.logging.LogScope
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rxjava.Observable
import com.prironia.android.alvarix.CowLog
import com.prironia.android.alvarix.model.ConfigurationException
import com.prironia.android.alvarix.model.CowEnvironment
import com.prironia.android.alvarix.util.OutgoingMessage
import com.prironia.cow.communication.TopicStringFactory
import com.prironia.cow.communication.events.toServer.createDisconnectJson
import com.prironia.cow.communication.serialization.SerializationException
import com.jakewharton.rxrelay3.PublishRelay
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.UUID

class Configuration(
    private val context: Context,
    environment: CowEnvironment
) {
    private val mqttEndpointUrl: String = environment.sslEndpointUri
    /**
     * The factory is built on first access, and because lazy does not store a thrown exception, a
     * failed build is retried on the next access.
     */
    private val sslSocketFactory: TrustedSslSocketFactory by lazy {
        try {
            openPinnedCertsKeystore()
        } catch (e: KeyStoreException) {
            // Add BouncyCastle provider in case it is not yet registered with default provider.
            try {
                // addProvider does nothing when a provider with the same name is already
                // installed, so any existing BC entry is removed first to make this instance the
                // registered one.
                Security.removeProvider("BC")
                Security.addProvider(BouncyCastleProvider())

                // retry loading and create SslSocket factory
                openPinnedCertsKeystore()
            } catch (e: SecurityException) {
                throw ConfigurationException("Failed to register BC keystore: ${e.message}", e)
            } catch (e: KeyStoreException) {
                val availableProviders = Security.getProviders().joinToString(", ") { it.name }

                throw ConfigurationException(
                    "Failed to obtain and register BC keystore: ${e.message}" +
                        ", available providers: $availableProviders",
                    e
                )
            }
        } catch (e: Exception) {
            // Wraps any other failure of the first attempt, such as an IOException from opening or
            // reading the asset; exceptions thrown inside the sibling catch blocks pass through
            // unchanged.
            throw ConfigurationException(
                "Failed to load keystore or create SSL socket factory: ${e.message}",
                e
            )
        }
    }

    /**
     * Read on every hasUserCredentials, getJwt and getMqttOptions call, so options built before
     * updateJwt or clearJwt still carry the old value.
     */
    private var jwt: String? = environment.jwtToken

    // When no driverUuid provided, generate a random one prefixed with "a:"
    val clientId: String = environment.driverUuid ?: "a:${UUID.randomUUID()}"

    /**
     * For appVersion 5.2 this gives "Android (5.2)".
     */
    val appVersionInfo: String = "Android (${environment.appVersion})"

    val locationPrefix: Long = environment.environmentLocationPrefix

    val applicationLanguage: String = environment.appLanguage
    /**
     * Read once at construction, so a later change of the device locale is not picked up.
     */
    val userLanguage: String = Locale.getDefault().language

    /**
     * Receives clientId, which for an anonymous client is the random a:-prefixed id.
     */
    val topicFactory: TopicStringFactory = TopicStringFactory(clientId)

    val externalMessagesSource: Observable<String> by lazy { Observable.empty<String>() }

    init {
        // DEV_ENABLED is shared, so the most recently constructed Configuration decides its value.
        CowLog.DEV_ENABLED = environment.isDebug
    }

    /**
     * An empty token counts as having no credentials, which matches the rule ConfigService
     * applies.
     */
    val hasUserCredentials: Boolean
        get() = !jwt.isNullOrEmpty()

    /**
     * @throws IllegalStateException when jwt is yet to be defined
     */
    fun getJwt(): String = jwt ?: throw IllegalStateException("Jwt not set, thus not authenticated")

    fun getMqttConnectionConfiguration(): MqttConnectionConfiguration {
        // Options are rebuilt on every call, so they reflect the current jwt and may throw
        // ConfigurationException.
        return MqttConnectionConfiguration(clientId, mqttEndpointUrl, getMqttOptions())
    }

    /**
     * Creates MQTT Options that can be used to initialise a client.
     *
     * @throws ConfigurationException in case there is an error when generating last will
     * or setting up the ssl socket factory
     */
    private fun getMqttOptions(): MqttConnectOptions {
        // The last will is built before any option is set, so a SerializationException stops the
        // build before the SSL factory is touched.
        val lastWillMessage: OutgoingMessage = try {
            createDisconnectJson(this)
        } catch (e: SerializationException) {
            throw ConfigurationException("Failed to generate LastWill message: ${e.message}", e)
        }

        return MqttConnectOptions().apply {
            // A clean session means the broker keeps no subscriptions or queued messages from
            // earlier connections.
            isCleanSession = true
            connectionTimeout = MQTT_CONNECTION_TIMEOUT_SECONDS
            mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1

            // Reading sslSocketFactory here triggers the lazy keystore load, which may throw
            // ConfigurationException.
            socketFactory = sslSocketFactory

            if (hasUserCredentials) {
                userName = clientId
                // jwt is a mutable property, so it cannot be smart-cast after the check and needs
                // the safe call.
                password = jwt?.toCharArray()
            }

            CowLog.d("ContentValues", "Setting last will on topic ${lastWillMessage.topic}: ${lastWillMessage.payload}")
            // QoS 2 requests exactly-once delivery of the will, and with retained false the broker
            // does not keep it for later subscribers.
            setWill(lastWillMessage.topic, lastWillMessage.payload.toByteArray(Charsets.UTF_8), 2, DEFAULT_RETAINED)
        }
    }

    @Throws(
        IOException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    private fun openPinnedCertsKeystore(): TrustedSslSocketFactory {
        // use closes the asset stream whether loading succeeds or fails; getInstance throws
        // KeyStoreException when no provider supplies BKS, and the lazy block handles that case.
        return context.assets.open("HW30MqServerClientTrust.bks").use { keyStoreInput ->
            KeyStore.getInstance("BKS").apply {
                val trustStorePassword = "password".toCharArray()
                load(keyStoreInput, trustStorePassword)
            }.let { trustKeyStore ->
                TrustedSslSocketFactory(trustKeyStore, trustKeyStore, "password")
            }
        }
    }

    /**
     * Sets a new client jwt.
     */
    fun updateJwt(newJwt: String) {
        this.jwt = newJwt
    }

    /**
     * Clears client jwt.
     */
    fun clearJwt() {
        // After this, getJwt throws and hasUserCredentials reads false.
        this.jwt = null
    }

    private fun createBroadcastReceiverEventSource(): Observable<String> {
        val subject = PublishRelay.create<String>()

        val receiver = object : BroadcastReceiver() {

            private val KEY_INJECTED_MQTT_EVENT_VALUE = "com.prironia.cow.client.INJECTED_MQTT_EVENT_VALUE"
            private val INJECTED_MQTT_LOG_SCOPE = LogScope("MQTT_EVENT_INJECTION")

            override fun onReceive(context: Context, intent: Intent) {
                val receivedValue = intent.getStringExtra(KEY_INJECTED_MQTT_EVENT_VALUE)
                if (receivedValue != null) {
                    Logger.log(INJECTED_MQTT_LOG_SCOPE, "MQTT event injected: $receivedValue")
                    subject.accept(receivedValue)
                }
            }
        }

        context.registerReceiver(receiver, IntentFilter("com.prironia.cow.client.INJECTED_MQTT_EVENT"))
        return subject
    }

    override fun toString(): String {
        return "Configuration(context=$context, " +
            "mqttEndpointUrl='$mqttEndpointUrl', " +
            "jwt=$jwt, " +
            "clientId='$clientId', " +
            "appVersionInfo='$appVersionInfo', " +
            "locationPrefix=$locationPrefix, " +
            "userLanguage='$userLanguage', " +
            "topicFactory=$topicFactory)"
    }
}
