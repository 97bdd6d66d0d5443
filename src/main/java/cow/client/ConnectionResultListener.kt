/*
 * Turns connection events into calls on a ConnectionCallback. Connected events from the messaging
 * client and connected requests from the config service both run the connect handling on the given
 * scheduler. That handling branches on whether the configuration has user credentials. With
 * credentials, it subscribes to P2P topics, publishes a connected message and cancels the stored
 * booking. Without them, it clears driver and vehicle data and passes the booked vehicle's VIN to
 * the vehicle list. Disconnected and lost-connection events both trigger the disconnected
 * callback; failed connection attempts are not subscribed to here.
 */
package cow.client

import alvarix.CowLog
import cow.DataStore
import cow.communication.MessageSender
import cow.communication.serialization.SerializationException
import cow.config.ConfigService
import cow.config.Configuration
import cow.connection.ConnectionCallback
import cow.vehiclelist.VehicleListService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import rx.observers.subscribeStrictly

class ConnectionResultListener(
    private val vehicleListService: VehicleListService,
    private val connectionCallback: ConnectionCallback,
    private val configuration: Configuration,
    private val messageSender: MessageSender,
    configService: ConfigService,
    messagingClient: MessagingClient,
    scheduler: Scheduler
) {
    /**
     * Subscriptions are made at construction, so the listener reacts as soon as it is built.
     */
    init {
        Observable.merge(
            configService.connectedRequests,
            messagingClient.connectionEvents.ofType(ConnectionEvents.Connected::class.java)
        ).subscribeOn(scheduler).subscribeStrictly { connected() }

        Observable.merge(
            messagingClient.connectionEvents.ofType(ConnectionEvents.Disconnnection.Disconnected::class.java),
            messagingClient.connectionEvents.ofType(ConnectionEvents.Disconnnection.ConnectionLost::class.java)
        ).subscribeOn(scheduler).subscribeStrictly { disconnected() }
    }

    private fun connected() {
        try {
            CowLog.i(TAG, "Connected with ClientId = ${configuration.clientId}")
            if (configuration.hasUserCredentials) {
                notifyConnectedWithAuth()
            } else {
                notifyConnectedAnonymously()
            }
        } catch (exception: SerializationException) {
            CowLog.e(TAG, "Failed to send DRIVER CONNECT!", exception)
        }
    }

    private fun disconnected() {
        connectionCallback.disconnected()
    }

    private fun notifyConnectedAnonymously() {
        // The booking is read before the data store is cleared, so its VIN can still be handed to
        // the vehicle list afterwards.
        val booking = DataStore.bookingAndPricing?.booking

        DataStore.clearDriverAndVehicle()
        CowLog.i("javaClass", "Remove all Driver/Booking/Vehicle information from data store on anonymous connect")

        // The vehicle list is updated only when a booking existed before the clear.
        if (booking != null) {
            vehicleListService.updateVehicleList(
                emptyList(),
                listOf(booking.bookedVehicle.vin)
            )
        }

        connectionCallback.connectedAnonymously()
    }

    @Throws(SerializationException::class)
    private fun notifyConnectedWithAuth() {
        // A SerializationException from either send stops the remaining steps: the booking is not
        // cancelled and connectedWithAuth is not called. The exception is then logged by
        // connected().
        messageSender.subscribeToP2PTopics()
        messageSender.publishConnected()
        CowLog.i(TAG, "Remove obsolete reservation from data store on connected callback")
        DataStore.cancelBooking()
        connectionCallback.connectedWithAuth()
    }

    companion object {
        private val TAG = "ConnectionResultListener"
    }
}
