package cow

import alvarix.connection.ConnectivityReceiver
import alvarix.connection.MqttConnectionManager
import android.content.Context
import android.net.ConnectivityManager
import cow.client.ConnectionResultListener
import cow.client.MessagingClientImpl
import cow.communication.MessageReceiver
import cow.communication.MessageSender
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.config.ConfigService
import cow.config.Configuration
import cow.connection.ConnectionCallback
import cow.vehiclelist.VehicleListServiceImpl
import io.reactivex.rxjava3.core.Scheduler

/**
 * The running COW connection of one configuration: the MQTT client, whose connected and lost
 * states reach [connectionCallback], and the connectivity receiver that lets the connection manager
 * connect while the network is up. Binding the receiver publishes the current network state, which
 * starts the first connection attempt.
 */
class Cow(
    context: Context,
    @Suppress("unused") private val topicFactoryDataRepository: TopicFactoryDataRepository,
    configuration: Configuration,
    connectionCallback: ConnectionCallback,
    messageReceiver: MessageReceiver,
    scheduler: Scheduler
) {
    private val messagingClient = MessagingClientImpl.create(configuration, messageReceiver)
    private val messageSender = MessageSender(connectionCallback, messagingClient, configuration, messageReceiver)
    private val connectivityReceiver: ConnectivityReceiver
    private val connectionManager: MqttConnectionManager

    init {
        val connectivityManager = checkNotNull(context.getSystemService(ConnectivityManager::class.java))
        connectivityReceiver = ConnectivityReceiver(context, connectivityManager)
        connectionManager = MqttConnectionManager(messagingClient, connectionCallback, connectivityManager, connectivityReceiver)
        ConnectionResultListener(
            VehicleListServiceImpl(messageReceiver),
            connectionCallback,
            configuration,
            messageSender,
            ConfigService(messageSender, configuration),
            messagingClient,
            scheduler
        )
        connectivityReceiver.bind()
    }

    /**
     * Stops reconnecting, unregisters the receiver and closes the MQTT connection.
     */
    fun shutdown() {
        connectionManager.stopConnection()
        connectivityReceiver.unbind()
        messagingClient.disconnect()
    }
}
