/*
 * Holds the settings for one MQTT client session, derived from a CowEnvironment: client ID,
 * endpoint, language and version info, a topic factory and a mutable JWT. The JWT decides whether
 * the MQTT options carry credentials, and updateJwt and clearJwt can replace or clear it at any
 * time. getMqttConnectionConfiguration builds fresh connect options on each call, with a last-will
 * disconnect message and an SSL socket factory that is loaded lazily from a bundled keystore on
 * first use. Construction also sets the CowLog developer flag.
 */
package cow.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.android.registerReceiverCompat
import app.logging3.LogScope2
import app.logging3.Logger2
import com.jakewharton.rxrelay3.PublishRelay
import alvarix.CowLog
import alvarix.model.ConfigurationException
import alvarix.model.CowEnvironment
import io.reactivex.rxjava3.core.Observable
import cow.communication.TopicStringFactory
import cow.communication.events.toServer.createDisconnectJson
import cow.communication.serialization.SerializationException
import java.security.KeyStore
import java.security.Security
import java.util.Locale
import java.util.UUID
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import java.security.KeyStoreException

class Configuration(
    private val context: Context,
    val environment: CowEnvironment
) {
    /**
     * Loaded on first access from getMqttOptions. A KeyStoreException triggers one retry after the
     * "BC" provider is replaced with a new BouncyCastleProvider. A second failure is wrapped with
     * the names of all registered providers. In Kotlin an exception thrown inside a catch block
     * skips its sibling catches, so the final catch only wraps first-attempt failures that are not
     * KeyStoreException. A lazy initializer that throws leaves the value unset, so the next access
     * tries again.
     */
    private val sslSocketFactory: TrustedSslSocketFactory by lazy {
        try {
            openPinnedCertsKeystore()
        } catch (e: KeyStoreException) { // Retry after re-registering the BC provider
            try {
                Security.removeProvider("BC")
                Security.addProvider(BouncyCastleProvider())
                openPinnedCertsKeystore()
            } catch (e: SecurityException) {
                throw ConfigurationException("Failed to register BC keystore: ${e.message}", e)
            } catch (e: KeyStoreException) {
                val allProviders = Security.getProviders()
                    .joinToString(separator = ", ") { it.name }
                throw ConfigurationException(
                    "Failed to obtain and register BC keystore: " +
                            "${e.message}, available providers: $allProviders", e
                )
            }
        } catch (e: Exception) {
            throw ConfigurationException("Failed to load keystore or create SSL socket factory: ${e.message}", e)
        }
    }
    val externalMessagesSource by lazy {
        // Never emits and never completes, so subscribers get no external messages.
        Observable.never<String>()!!
    }

    private val mqttEndpointUrl = environment.sslEndpointUri
    private var jwtToken = environment.jwtToken
    /**
     * Without a driverUuid, each instance gets a new random ID prefixed "a:". The ID is also the
     * MQTT user name and seeds the topic factory.
     */
    val clientId: String = environment.driverUuid ?: "a:" + UUID.randomUUID()
    val appVersionInfo: String = "Android (" + environment.appVersion + ")"
    val locationPrefix: Long = environment.environmentLocationPrefix
    val applicationLanguage = environment.appLanguage
    val userLanguage: String = Locale.getDefault().language
    val topicFactory = TopicStringFactory(clientId)

    init {
        // This flag is shared on CowLog, so the last constructed Configuration decides it.
        CowLog.DEV_ENABLED = environment.isDebug
    }

    // Receives injected MQTT events sent as a broadcast:
    // action="cow.client.INJECTED_MQTT_EVENT", key="cow.client.INJECTED_MQTT_EVENT_VALUE", value=<MqttEvent>
    private fun createBroadcastReceiverEventSource(): Observable<String> {
        val relay = PublishRelay.create<String>()
        context.registerReceiverCompat(object : BroadcastReceiver() {

            private val KEY_INJECTED_MQTT_EVENT_VALUE = "cow.client.INJECTED_MQTT_EVENT_VALUE"

            private val INJECTED_MQTT_LOG_SCOPE = LogScope2("MQTT_EVENT_INJECTION")

            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra(KEY_INJECTED_MQTT_EVENT_VALUE)?.let {
                    Logger2.debug(INJECTED_MQTT_LOG_SCOPE, "MQTT event injected: $it")
                    relay.accept(it)
                }
            }
        }, intentFilter = IntentFilter("cow.client.INJECTED_MQTT_EVENT"), true)
        return relay
    }

    private fun getMqttOptions(): MqttConnectOptions {
        // Built first, so a serialization failure surfaces as ConfigurationException before any
        // options are made.
        val disconnectMessage = try {
            createDisconnectJson(this)
        } catch (e: SerializationException) {
            throw ConfigurationException("Failed to generate LastWill message: ${e.message}", e)
        }

        val options = MqttConnectOptions()
        options.isCleanSession = true
        options.connectionTimeout = MQTT_CONNECTION_TIMEOUT_SECONDS
        options.mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1
        // This is the first read of the lazy factory, so keystore loading errors surface from this
        // call.
        options.socketFactory = sslSocketFactory

        // Credentials are added only for a non-empty JWT read at call time, so a later updateJwt
        // affects only options built afterwards.
        if (hasUserCredentials) {
            options.userName = clientId
            options.password = jwtToken?.toCharArray()
        }

        CowLog.d("ContentValues", "Setting last will on topic ${disconnectMessage.topic}: ${disconnectMessage.payload}")
        // The will message goes out at QoS 2 and is not retained.
        options.setWill(
            disconnectMessage.topic,
            disconnectMessage.payload.toByteArray(),
            2,
            false
        )
        return options
    }

    private fun openPinnedCertsKeystore(): TrustedSslSocketFactory {
        return context.assets.open("HW30MqServerClientTrust.bks").use {
            val password = "password".toCharArray()
            val keyStore = KeyStore.getInstance("BKS")
            keyStore.load(it, password)

            TrustedSslSocketFactory(
                keyStore,
                keyStore,
                "password"
            )
        }
    }

    fun clearJwt() {
        jwtToken = null
    }

    /**
     * An empty string counts as no credentials: updateJwt("") leaves hasUserCredentials false
     * while getJwt returns "".
     */
    val hasUserCredentials: Boolean get() = !jwtToken.isNullOrEmpty()

    /**
     * Throws IllegalStateException after clearJwt or when the environment gave no token.
     */
    fun getJwt(): String = this.jwtToken ?: error("Jwt not set, thus not authenticated")

    /**
     * Calls getMqttOptions each time, so every result reflects the current JWT.
     */
    fun getMqttConnectionConfiguration() = MqttConnectionConfiguration(
        clientId = clientId,
        mqttEndpointUrl = mqttEndpointUrl,
        mqttConnectOptions = getMqttOptions()
    )

    override fun toString(): String {
        return "Configuration(context=$context, mqttEndpointUrl='$mqttEndpointUrl', " +
                "jwt=$jwtToken, clientId='$clientId', appVersionInfo='$appVersionInfo', " +
                "locationPrefix=$locationPrefix, userLanguage='$userLanguage', topicFactory=$topicFactory)"
    }

    fun updateJwt(newJwt: String) {
        jwtToken = newJwt
    }
}
