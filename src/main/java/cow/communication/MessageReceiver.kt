package cow.communication

import alvarix.CowLog

import cow.MessageResponses
import cow.communication.serialization.ServerBaseEventDeserializer
import cow.config.incoming.ConfigResponses
import cow.connection.ConnectionCallback
import cow.welroNia.WelroNiaResponses
import cow.welroNia.WelroNiaResponsesImpl
import cow.driver.incoming.DriverResponses
import cow.driver.incoming.DriverResponsesImpl
import cow.rental.incoming.RentalResponses
import cow.rental.incoming.RentalResponsesImpl
import cow.reservation.incoming.ReservationResponses
import cow.vehiclelist.incoming.VehicleListResponses
import cow.vehiclelist.incoming.VehicleListResponsesImpl

/**
 * Defaults share one vehicleListResponses instance with the rental and reservation handlers, so
 * all three see the same vehicle list state.
 */
class MessageReceiver(
        connectionCallback: ConnectionCallback,
        private val configResponses: ConfigResponses = ConfigResponses(connectionCallback),
        private val driverResponses: DriverResponsesImpl = DriverResponsesImpl(connectionCallback),
        val vehicleListResponses: VehicleListResponsesImpl = VehicleListResponsesImpl(),
        val rentalResponses: RentalResponsesImpl = RentalResponsesImpl(vehicleListResponses),
        val reservationResponses: ReservationResponses = ReservationResponses(vehicleListResponses),
        val welroNiaResponses: WelroNiaResponsesImpl = WelroNiaResponsesImpl()
) : MessageResponses,
        VehicleListResponses by vehicleListResponses,
        RentalResponses by rentalResponses,
        DriverResponses by driverResponses,
        WelroNiaResponses by welroNiaResponses {

    /**
     * Each raw payload is logged before parsing, so one that fails to deserialize still shows up
     * in the verbose log.
     */
    fun messageArrived(message: String) {
        CowLog.v(TAG, "MQTT Message arrived: $message")

        val event = ServerBaseEventDeserializer.deserialize(message)

        // A null from the deserializer means the type was unknown or unreadable; such messages are
        // logged as a warning and dropped without throwing.
        if (event != null) {
            CowLog.v(TAG, "MQTT Message handled: $event")
            // Only the concrete implementations are passed here, since the dispatcher calls
            // methods on them that the delegated interfaces may not declare.
            handleMessage(event, driverResponses, configResponses, rentalResponses, reservationResponses, vehicleListResponses, welroNiaResponses)
        } else CowLog.w(TAG, "Event type is unknown or can not be found out")
    }
}
