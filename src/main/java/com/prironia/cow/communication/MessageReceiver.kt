package com.prironia.cow.communication

import com.prironia.android.alvarix.CowLog
import com.prironia.cow.MessageResponses
import com.prironia.cow.communication.serialization.ServerBaseEventDeserializer
import com.prironia.cow.config.incoming.ConfigResponses
import com.prironia.cow.connection.ConnectionCallback
import com.prironia.cow.welroNia.WelroNiaResponses
import com.prironia.cow.welroNia.WelroNiaResponsesImpl
import com.prironia.cow.driver.incoming.DriverData
import com.prironia.cow.driver.incoming.DriverResponses
import com.prironia.cow.driver.incoming.DriverResponsesImpl
import com.prironia.cow.rental.incoming.RentalResponses
import com.prironia.cow.rental.incoming.RentalResponsesImpl
import com.prironia.cow.reservation.incoming.ReservationResponses
import com.prironia.cow.vehiclelist.incoming.VehicleListResponses
import com.prironia.cow.vehiclelist.incoming.VehicleListResponsesImpl

/**
 *  A class implementing the business logic required to handle an incoming message from the backend.
 */
class MessageReceiver(
    connectionCallback: ConnectionCallback,
    private val configResponses: ConfigResponses = ConfigResponses(connectionCallback),
    /**
     *  We use [DriverResponsesImpl] because we need to inject the [DriverData] using the [DriverResponsesImpl.syncDriverState] method.
     *  This method is not available in [DriverResponses] interface.
     */
    private val driverResponses: DriverResponsesImpl = DriverResponsesImpl(connectionCallback),
    /**
     *  We use [VehicleListResponsesImpl] because we need to use [VehicleListResponsesImpl.updateVehicleListEvent].
     *  This method is not available in [VehicleListResponses] interface.
     */
    val vehicleListResponses: VehicleListResponsesImpl = VehicleListResponsesImpl(),
    /**
     *  We use [RentalResponsesImpl] because we need to inject [RentalResponsesImpl.lvcRequestSuccessEvent], [RentalResponsesImpl.ralmeTecSuccessEvent],
     * [RentalResponsesImpl.permissionTokenAcquiredEvent] and [RentalResponsesImpl.updateBooking] methods.
     *  These methods are not available in [RentalResponses] interface.
     */
    val rentalResponses: RentalResponsesImpl = RentalResponsesImpl(vehicleListResponses),
    val reservationResponses: ReservationResponses = ReservationResponses(vehicleListResponses),
    val welroNiaResponses: WelroNiaResponsesImpl = WelroNiaResponsesImpl()
) :
    MessageResponses,
    VehicleListResponses by vehicleListResponses,
    RentalResponses by rentalResponses,
    DriverResponses by driverResponses,
    WelroNiaResponses by welroNiaResponses {

    /**
     * Entry point for one raw message from the backend. The payload is logged verbatim at verbose
     * level before parsing, so a message that fails to deserialize can still be seen in the log.
     */
    fun messageArrived(message: String) {
        CowLog.v(TAG, "MQTT Message arrived: $message")
        // A null result from the deserializer means the type could not be determined. The message
        // is then only warned about and dropped, and no response object is touched.
        val handledEvent = ServerBaseEventDeserializer.deserialize(message) ?: run {
            CowLog.w(TAG, "Event type is unknown or can not be found out")
            return
        }
        // This logs the deserialized event, which differs from the raw string above.
        CowLog.v(TAG, "MQTT Message handled: $handledEvent")
        // Dispatch is passed the concrete Impl instances held here, not the delegated interfaces.
        // The handler calls methods that exist only on the Impl classes, so the same objects that
        // back the delegation also receive the updates.
        handleMessage(
            handledEvent,
            driverResponses,
            configResponses,
            rentalResponses,
            reservationResponses,
            vehicleListResponses,
            welroNiaResponses
        )
    }
}
