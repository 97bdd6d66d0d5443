/*
 * Turns raw message strings into Incoming events and routes each one to a responses object.
 * messageArrived deserializes the string, and handleMessage picks the handler by the event's type.
 * The class also implements several responses interfaces by delegating to the same instances that
 * handleMessage feeds. Callers that use the receiver as, say, VehicleListResponses therefore see
 * the state those events update. By default the rental and reservation responses are built on the
 * same vehicleListResponses instance, so all three share one vehicle list handler.
 */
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
import cow.communication.events.fromServer.VehicleStatusEvent
import cow.communication.events.fromServer.VehicleListUpdateEvent
import cow.communication.events.fromServer.UnblockVehicleSuccessEvent
import cow.communication.events.fromServer.UnblockVehicleFailedEvent
import cow.communication.events.fromServer.StationBasedConnectedVehiclesEvent
import cow.communication.events.fromServer.GarraRioTriggeredEvent
import cow.communication.events.fromServer.GarraRioSuccessEvent
import cow.communication.events.fromServer.GarraRioFailedEvent
import cow.communication.events.fromServer.ReservationRolloverSuccessEvent
import cow.communication.events.fromServer.ReservationExtensionSuccessEvent
import cow.communication.events.fromServer.ReservationExtensionFailedEvent
import cow.communication.events.fromServer.RequestShowUpVehicleSuccessEvent
import cow.communication.events.fromServer.RequestShowUpVehicleFailedEvent
import cow.communication.events.fromServer.ReportDamagesSuccessEvent
import cow.communication.events.fromServer.ReportDamagesFailedEvent
import cow.communication.events.fromServer.Q8WelroNiaStatusUpdateEvent
import cow.communication.events.fromServer.PermissionTokenAcquiredEvent
import cow.communication.events.fromServer.PackageInfoUpdatedEvent
import cow.communication.events.fromServer.Incoming
import cow.communication.events.fromServer.SyveFenSuccessEvent
import cow.communication.events.fromServer.SyveFenFailedEvent
import cow.communication.events.fromServer.SyveFenDetailsEvent
import cow.communication.events.fromServer.DrunkDrivingEvent
import cow.communication.events.fromServer.DriverStateSyncEvent
import cow.communication.events.fromServer.WelroNiaTimeoutEvent
import cow.communication.events.fromServer.WelroNiaPaymentResultEvent
import cow.communication.events.fromServer.ConnectedVehiclesEvent
import cow.communication.events.fromServer.ChargingSessionStatusUpdateEvent
import cow.communication.events.fromServer.CancelBookingResponseEvent
import cow.communication.events.fromServer.BookingResponseEvent
import cow.communication.events.fromServer.BookingEvent
import cow.communication.events.fromServer.BluetoothTokenUpdateEvent
import cow.communication.events.fromServer.AuthenticationFailedEvent

/**
 * Default arguments are evaluated left to right, so the rentalResponses and reservationResponses
 * defaults can use whichever vehicleListResponses was actually passed in. If a caller supplies its
 * own rentalResponses or reservationResponses, that object is not tied to this
 * vehicleListResponses unless the caller ties it. connectionCallback is not kept as a property; it
 * only feeds the configResponses and driverResponses defaults. configResponses is not delegated,
 * so events reach it only through handleMessage.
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
     * Runs synchronously on the caller's thread and has no try block. Any exception from the
     * deserializer or a handler reaches whoever delivered the message.
     */
    fun messageArrived(message: String) {
        CowLog.v(TAG, "MQTT Message arrived: $message")

        // A null result means the type could not be resolved. The message is then dropped after a
        // warning, and no handler runs.
        val event = ServerBaseEventDeserializer.deserialize(message)

        if (event != null) {
            CowLog.v(TAG, "MQTT Message handled: $event")
            // Hands over the same instances that the class delegates to. An event handled here is
            // therefore visible through the receiver's own VehicleListResponses, RentalResponses,
            // DriverResponses and WelroNiaResponses members.
            handleMessage(event, driverResponses, configResponses, rentalResponses, reservationResponses, vehicleListResponses, welroNiaResponses)
        } else CowLog.w(TAG, "Event type is unknown or can not be found out")
    }
}

/**
 * Shared by the receiver class and handleMessage, so both log under one tag.
 */
private const val TAG = "MessageReceiver"

/**
 * The branches end in calls with different return types, and the annotation silences the warning
 * about them being widened to Any. The when is used only as a statement, so the result is
 * discarded and an unmatched event falls through silently, with no log line. The function is
 * internal and takes every responses object as a parameter, so it can be called within the module
 * without building a MessageReceiver.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
internal fun handleMessage(
        event: Incoming,
        driverResponses: DriverResponsesImpl,
        configResponses: ConfigResponses,
        rentalResponses: RentalResponsesImpl,
        reservationResponses: ReservationResponses,
        vehicleListResponses: VehicleListResponsesImpl,
        welroNiaResponsesImpl: WelroNiaResponsesImpl
) {
    // Both connected vehicle events go to the same handler and differ only in the
    // isRoundTripStationBasedVehicle flag, which is true for station based ones.
    // VehicleListUpdateEvent carries only additions and removed VINs, so it takes the delta path
    // rather than replacing the list. GarraRioTriggeredEvent and the damage report results are
    // deliberately only logged at debug level. The branches are matched in order with is checks,
    // so if one event class extends another, the earlier branch wins. A new Incoming subtype needs
    // its own branch here, or it is never routed to any responses object.
    when (event) {
        is AuthenticationFailedEvent -> configResponses.connectionNotAuthenticated(event)
        is DriverStateSyncEvent -> driverResponses.syncDriverState(event)
        is ConnectedVehiclesEvent -> vehicleListResponses.updateVehicleListEvent(event.locationId, event.getConnectedVehicles(), areStationBased = false)
        is StationBasedConnectedVehiclesEvent -> vehicleListResponses.updateVehicleListEvent(event.locationId, event.getConnectedVehicles(), areStationBased = true)
        is VehicleListUpdateEvent -> vehicleListResponses.updateVehicleListDelta(event.locationId, event.getAddedVehicles(), event.removedVehiclesVins)
        is RequestShowUpVehicleSuccessEvent -> reservationResponses.vehicleBlinkSuccessEvent()
        is RequestShowUpVehicleFailedEvent -> reservationResponses.vehicleBlinkFailedEvent()
        is CancelBookingResponseEvent -> reservationResponses.handleCancelBookingResponse(event)
        is BookingResponseEvent -> reservationResponses.handleBookingResponse(event)
        is ReservationExtensionSuccessEvent -> reservationResponses.reservationExtensionSuccessEvent(event)
        is ReservationRolloverSuccessEvent -> reservationResponses.reservationRolloverSuccessEvent(event)
        is ReservationExtensionFailedEvent -> reservationResponses.reservationExtensionsFailedEvent()
        is UnblockVehicleSuccessEvent -> rentalResponses.ralmeTecSuccessEvent()
        is UnblockVehicleFailedEvent -> rentalResponses.ralmeTecFailedEvent(event)
        is GarraRioSuccessEvent -> rentalResponses.rentStartedSuccessEvent(event)
        is GarraRioFailedEvent -> rentalResponses.rentStartFailedEvent(event)
        is PackageInfoUpdatedEvent -> rentalResponses.rentedVehiclePackageUpdated(event)
        is BluetoothTokenUpdateEvent -> rentalResponses.bluetoothTokenUpdated(event)
        is SyveFenSuccessEvent -> rentalResponses.rentEndedSuccessEvent(event)
        is SyveFenFailedEvent -> rentalResponses.rentEndFailedEvent(event)
        is VehicleStatusEvent -> rentalResponses.updateVehicleStatusEvent(event)
        is BookingEvent -> rentalResponses.updateBooking(event)
        is PermissionTokenAcquiredEvent -> rentalResponses.permissionTokenAcquiredEvent(event)
        is WelroNiaTimeoutEvent -> welroNiaResponsesImpl.onFuelingTimeoutEventArrived()
        is WelroNiaPaymentResultEvent -> welroNiaResponsesImpl.onDigitalPaymentResultEventArrived(event.result, event.transactionId)
        is Q8WelroNiaStatusUpdateEvent -> welroNiaResponsesImpl.onQ8WelroNiaStatusUpdateEventArrived(event)
        is GarraRioTriggeredEvent, is ReportDamagesSuccessEvent, is ReportDamagesFailedEvent -> CowLog.d(TAG, "Ignoring $event")
        is DrunkDrivingEvent -> rentalResponses.onDrunkDrivingEvent(event)
        is SyveFenDetailsEvent -> rentalResponses.syveFenDetailsEvent(event)
        is ChargingSessionStatusUpdateEvent -> rentalResponses.onQuariVanStatusUpdateEvent(event)
    }
}
