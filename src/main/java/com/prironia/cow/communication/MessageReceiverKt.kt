/*
 * Routes each deserialized server event to the response handler for its domain by matching on the
 * event's runtime type. MessageReceiver.messageArrived calls handleMessage once per parsed message
 * and passes in its own handlers. The vehicle list, rental, driver and WelroNia handlers are the
 * same instances MessageReceiver delegates its response interfaces to, so updates made here are
 * seen through those interfaces. Most event types map to a single handler call. A
 * connected-vehicles event makes two list updates, station-based and ride-triggered events are
 * dropped, and anything unmatched is logged as an error.
 */
package com.prironia.cow.communication

import com.prironia.android.alvarix.CowLog
import com.prironia.cow.communication.events.ServerEvent
import com.prironia.cow.communication.events.fromServer.S2C_AuthenticationFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_BluetoothTokenUpdateEvent
import com.prironia.cow.communication.events.fromServer.S2C_BookingEvent
import com.prironia.cow.communication.events.fromServer.S2C_BookingResponseEvent
import com.prironia.cow.communication.events.fromServer.S2C_CancelBookingResponseEvent
import com.prironia.cow.communication.events.fromServer.S2C_ConnectedVehiclesEvent
import com.prironia.cow.communication.events.fromServer.S2C_WelroNiaPaymentResultEvent
import com.prironia.cow.communication.events.fromServer.S2C_WelroNiaTimeoutEvent
import com.prironia.cow.communication.events.fromServer.S2C_DriverStateSyncEvent
import com.prironia.cow.communication.events.fromServer.S2C_SyveFenFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_SyveFenSuccessEvent
import com.prironia.cow.communication.events.fromServer.S2C_PackageInfoUpdatedEvent
import com.prironia.cow.communication.events.fromServer.S2C_PermissionTokenAcquiredEvent
import com.prironia.cow.communication.events.fromServer.S2C_RequestLvcFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_RequestLvcSuccessEvent
import com.prironia.cow.communication.events.fromServer.S2C_RequestShowUpVehicleFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_RequestShowUpVehicleSuccessEvent
import com.prironia.cow.communication.events.fromServer.S2C_ReservationExtensionFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_ReservationExtensionSuccessEvent
import com.prironia.cow.communication.events.fromServer.S2C_GarraRioFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_GarraRioSuccessEvent
import com.prironia.cow.communication.events.fromServer.S2C_GarraRioTriggeredEvent
import com.prironia.cow.communication.events.fromServer.S2C_StationBasedConnectedVehiclesEvent
import com.prironia.cow.communication.events.fromServer.S2C_UnblockVehicleFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_UnblockVehicleSuccessEvent
import com.prironia.cow.communication.events.fromServer.S2C_VehicleListUpdateEvent
import com.prironia.cow.communication.events.fromServer.S2C_VehicleStatusEvent
import com.prironia.cow.config.incoming.ConfigResponses
import com.prironia.cow.welroNia.WelroNiaResponsesImpl
import com.prironia.cow.driver.incoming.DriverResponsesImpl
import com.prironia.cow.rental.incoming.RentalResponsesImpl
import com.prironia.cow.reservation.incoming.ReservationResponses
import com.prironia.cow.vehiclelist.incoming.VehicleListResponsesImpl

/**
 * Internal, so it is visible across the module; MessageReceiver logs with this same tag, so log
 * lines from both files carry one name.
 */
internal const val TAG = "MessageReceiver"

/**
 * The parameters use the concrete Impl types because several calls below, such as syncDriverState,
 * updateVehicleListEvent, updateBooking and permissionTokenAcquiredEvent, exist only on those
 * classes. Nothing is returned; all effects happen inside the handlers. There is no try/catch
 * here, so an exception thrown by a handler propagates back to messageArrived and its caller.
 */
internal fun handleMessage(
    event: ServerEvent,
    driverResponses: DriverResponsesImpl,
    configResponses: ConfigResponses,
    rentalResponses: RentalResponsesImpl,
    reservationResponses: ReservationResponses,
    vehicleListResponses: VehicleListResponsesImpl,
    welroNiaResponsesImpl: WelroNiaResponsesImpl
) {
    // This when is a statement, so the compiler does not demand a branch for every ServerEvent
    // subtype. Checks run top to bottom and the first matching type wins. A new event class with
    // no branch falls through to else and is only logged at error level, so each new event type
    // needs its own branch here.
    when (event) {
        is S2C_AuthenticationFailedEvent -> configResponses.connectionNotAuthenticated(event)
        is S2C_DriverStateSyncEvent -> driverResponses.syncDriverState(event)
        is S2C_ConnectedVehiclesEvent -> {
            // Both calls use the same event.locationId. The first passes the full
            // connectedVehicles list with isStationBased = false. The second passes an empty list
            // with isStationBased = true. Station-based events are ignored further down, so this
            // empty list is the only station-based data this function ever sends for a location.
            vehicleListResponses.updateVehicleListEvent(
                event.locationId,
                event.connectedVehicles,
                isStationBased = false
            )
            // The station based list for this location is updated with no vehicles
            vehicleListResponses.updateVehicleListEvent(
                event.locationId,
                emptyList(),
                isStationBased = true
            )
        }
        is S2C_StationBasedConnectedVehiclesEvent -> {
            // Station based vehicle events are ignored
        }
        is S2C_VehicleListUpdateEvent -> {
            // Unlike the connected-vehicles branch, this sends only changes for one location: the
            // vehicles to add and the VINs to remove. The station-based list is left untouched.
            // How the additions and removals are combined is decided inside
            // updateVehicleListDelta.
            vehicleListResponses.updateVehicleListDelta(
                locationId = event.locationId,
                addedVehicles = event.addedVehicles,
                removedVehiclesVins = event.removedVehiclesVins
            )
        }
        is S2C_RequestShowUpVehicleSuccessEvent -> reservationResponses.vehicleBlinkSuccessEvent()
        is S2C_RequestShowUpVehicleFailedEvent -> reservationResponses.vehicleBlinkFailedEvent()
        is S2C_CancelBookingResponseEvent -> reservationResponses.handleCancelBookingResponse(event)
        is S2C_BookingResponseEvent -> reservationResponses.handleBookingResponse(event)
        is S2C_ReservationExtensionSuccessEvent -> reservationResponses.reservationExtensionSuccessEvent(event)
        is S2C_ReservationExtensionFailedEvent -> reservationResponses.reservationExtensionsFailedEvent()
        is S2C_UnblockVehicleSuccessEvent -> rentalResponses.ralmeTecSuccessEvent()
        is S2C_UnblockVehicleFailedEvent -> rentalResponses.ralmeTecFailedEvent(event)
        is S2C_GarraRioSuccessEvent -> rentalResponses.rentStartedSuccessEvent(event)
        is S2C_GarraRioFailedEvent -> rentalResponses.rentStartFailedEvent(event)
        is S2C_PackageInfoUpdatedEvent -> rentalResponses.rentedVehiclePackageUpdated(event)
        is S2C_BluetoothTokenUpdateEvent -> rentalResponses.bluetoothTokenUpdated(event)
        is S2C_RequestLvcSuccessEvent -> rentalResponses.lvcRequestSuccessEvent()
        is S2C_RequestLvcFailedEvent -> rentalResponses.lvcRequestFailedEvent(event)
        is S2C_SyveFenSuccessEvent -> rentalResponses.rentEndedSuccessEvent(event)
        is S2C_SyveFenFailedEvent -> rentalResponses.rentEndFailedEvent(event)
        is S2C_VehicleStatusEvent -> rentalResponses.updateVehicleStatusEvent(event)
        is S2C_BookingEvent -> rentalResponses.updateBooking(event)
        is S2C_PermissionTokenAcquiredEvent -> rentalResponses.permissionTokenAcquiredEvent(event)
        is S2C_GarraRioTriggeredEvent -> CowLog.d(TAG, "Dropping : $event")
        is S2C_WelroNiaTimeoutEvent -> welroNiaResponsesImpl.onFuelingTimeoutEventArrived()
        is S2C_WelroNiaPaymentResultEvent -> welroNiaResponsesImpl.onDigitalPaymentResultEventArrived(
            event.result
        )
        else -> CowLog.e(TAG, "Unknown server message: $event")
    }
}
