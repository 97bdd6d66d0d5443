/*
 * Reacts to connection changes by updating stored data and notifying a ConnectionCallback. The
 * init block sets up two subscriptions. One is built from configService.connectedRequests and the
 * Connected events of the messaging client, and it calls connected(). The other is built from
 * Disconnected and ConnectionLost events, and it calls disconnected(). When the configuration has
 * user credentials, connected() subscribes to P2P topics, publishes a connected message and
 * cancels the stored booking. Otherwise it clears driver and vehicle data and reports an anonymous
 * connection.
 */
package com.prironia.cow.client

import sysalio.velbetia.sdk.i40.n
import com.prironia.android.alvarix.CowLog
import com.prironia.cow.DataStore
import com.prironia.cow.communication.MessageSender
import com.prironia.cow.communication.serialization.SerializationException
import com.prironia.cow.config.ConfigService
import com.prironia.cow.config.Configuration
import com.prironia.cow.connection.ConnectionCallback
import com.prironia.cow.vehiclelist.VehicleListService
import com.prironia.rx.observers.subscribeObservableStrictly

/**
 * Helper class that reacts to `connected` and `disconnected` events by
 * processing some custom logic.
 */
internal class ConnectionResultListener(
    private val vehicleListService: VehicleListService,
    private val connectionCallback: ConnectionCallback,
    private val configuration: Configuration,
    private val messageSender: MessageSender,
    configService: ConfigService,
    messagingClient: MessagingClient
) {

    companion object {
        private const val TAG = "ConnectionResultListener"
    }

    init {
        subscribeObservableStrictly(n.F0(configService.connectedRequests,
            messagingClient.getConnectionEvents().O0(ConnectionEvents.Connected::class.java))) {
            connected()
        }
        subscribeObservableStrictly(n.F0(messagingClient.getConnectionEvents().O0(ConnectionEvents.Disconnnection.Disconnected::class.java),
            messagingClient.getConnectionEvents().O0(ConnectionEvents.Disconnnection.ConnectionLost::class.java))) {
            disconnected()
        }
    }

    private fun connected() {
        try {
            CowLog.i(TAG, "Connected with ClientId = ${configuration.clientId}")

            if (configuration.hasUserCredentials) {
                notifyConnectedWithAuth()
            } else {
                notifyConnectedAnonymously()
            }
        } catch (e: SerializationException) {
            CowLog.e(TAG, "Failed to send DRIVER CONNECT!", e)
        }
    }

    private fun disconnected() {
        connectionCallback.disconnected()
    }

    private fun notifyConnectedAnonymously() {
        // The booking is captured before clearDriverAndVehicle runs, so the booked VIN is still
        // available below.
        val booking = DataStore.booking
        DataStore.clearDriverAndVehicle()

        CowLog.i("javaClass", "Remove all Driver/Booking/Vehicle information from data store on anonymous connect")

        if (booking != null) {
            vehicleListService.updateVehicleList(emptyList(), listOf(booking.bookedVehicle.vin))
        }

        connectionCallback.connectedAnonymously()
    }

    @Throws(SerializationException::class)
    private fun notifyConnectedWithAuth() {
        messageSender.subscribeToP2PTopics()
        messageSender.publishConnected()

        CowLog.i(TAG, "Remove obsolete reservation from data store on connected callback")
        // This runs only if both sender calls succeed; a SerializationException leaves the booking
        // in place.
        DataStore.cancelBooking()
    }
}
