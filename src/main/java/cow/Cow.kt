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
import cow.location.LocationServiceImpl
import cow.rental.RentalServiceImpl
import cow.reservation.ReservationServiceImpl
import cow.vehiclelist.VehicleListServiceImpl
import io.reactivex.rxjava3.core.Scheduler

/**
 * The running COW connection of one configuration: the MQTT client, whose connected and lost
 * states reach [connectionCallback], and the connectivity receiver that lets the connection manager
 * connect while the network is up. Binding the receiver publishes the current network state, which
 * starts the first connection attempt. Its request services publish through its message sender.
 */
class Cow(
    context: Context,
    topicFactoryDataRepository: TopicFactoryDataRepository,
    configuration: Configuration,
    connectionCallback: ConnectionCallback,
    messageReceiver: MessageReceiver,
    scheduler: Scheduler
) {
    private val messagingClient = MessagingClientImpl.create(configuration, messageReceiver)
    private val messageSender = MessageSender(connectionCallback, messagingClient, configuration, messageReceiver)
    private val connectivityReceiver: ConnectivityReceiver
    private val connectionManager: MqttConnectionManager
    val configService = ConfigService(messageSender, configuration)
    val locationService = LocationServiceImpl(messageSender)
    val rentalService = RentalServiceImpl(messageReceiver.rentalResponses, messageSender, connectionCallback, topicFactoryDataRepository)
    val reservationService = ReservationServiceImpl(messageReceiver, messageSender, connectionCallback, topicFactoryDataRepository)

    init {
        val connectivityManager = checkNotNull(context.getSystemService(ConnectivityManager::class.java))
        connectivityReceiver = ConnectivityReceiver(context, connectivityManager)
        connectionManager = MqttConnectionManager(messagingClient, connectionCallback, connectivityManager, connectivityReceiver)
        ConnectionResultListener(
            VehicleListServiceImpl(messageReceiver),
            connectionCallback,
            configuration,
            messageSender,
            configService,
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
