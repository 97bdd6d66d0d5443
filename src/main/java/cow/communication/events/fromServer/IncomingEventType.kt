/*
 * Pairs each kind of server-to-client event with the Kotlin class, an implementation of Incoming,
 * that carries its data. Several constants point at the same class, so a class does not identify a
 * single constant. Only the constant tells which event arrived.
 */
package cow.communication.events.fromServer

import androidx.annotation.Keep

import kotlin.reflect.KClass

/**
 * Keep stops code shrinking from removing or renaming this enum, its constants or the classes they
 * reference, so their names and types stay the same in release builds.
 */
@Keep
enum class IncomingEventType(val impl: KClass<out Incoming>) {

    CONNECTED_VEHICLES(ConnectedVehiclesEvent::class),
    RENT_START_FAILED(GarraRioFailedEvent::class),
    RENT_ENDED(SyveFenSuccessEvent::class),
    RENT_STARTED(GarraRioSuccessEvent::class),
    VEHICLE_STATUS(VehicleStatusEvent::class),
    BLUETOOTH_TOKEN_UPDATE_EVENT(BluetoothTokenUpdateEvent::class),
    RENT_END_FAILED(SyveFenFailedEvent::class),
    /**
     * CUSTOMER_STATE_SYNC and CUSTOMER_STATE_SYNC_UPDATE both use DriverStateSyncEvent, so the
     * payload class alone cannot tell a full sync from an update.
     */
    CUSTOMER_STATE_SYNC(DriverStateSyncEvent::class),
    CUSTOMER_STATE_SYNC_UPDATE(DriverStateSyncEvent::class),

    /** @see BookingEvent */
    BOOKING_RESPONSE(BookingResponseEvent::class),
    CANCEL_BOOKING_RESPONSE(CancelBookingResponseEvent::class),
    BOOKING(BookingEvent::class),

    /**
     * This shares ConnectedVehiclesEvent with CONNECTED_VEHICLES. In the same way,
     * VEHICLE_LIST_UPDATE and STATION_BASED_VEHICLE_LIST_UPDATE share VehicleListUpdateEvent.
     */
    CONNECTED_VEHICLES_GZ(ConnectedVehiclesEvent::class),
    STATION_BASED_CONNECTED_VEHICLES(StationBasedConnectedVehiclesEvent::class),
    AUTHENTICATION_FAILED(AuthenticationFailedEvent::class),
    VEHICLE_LIST_UPDATE(VehicleListUpdateEvent::class),
    STATION_BASED_VEHICLE_LIST_UPDATE(VehicleListUpdateEvent::class),
    SHOW_UP_VEHICLE_FAILED(RequestShowUpVehicleFailedEvent::class),
    START_RENTAL_TRIGGERED(GarraRioTriggeredEvent::class),
    SHOW_UP_VEHICLE_SUCCESS(RequestShowUpVehicleSuccessEvent::class),
    UNBLOCK_VEHICLE_SUCCESS(UnblockVehicleSuccessEvent::class),
    UNBLOCK_VEHICLE_FAILED(UnblockVehicleFailedEvent::class),
    RESERVATION_EXTENSION_SUCCESS_EVENT(ReservationExtensionSuccessEvent::class),
    RESERVATION_ROLLOVER_SUCCESS_EVENT(ReservationRolloverSuccessEvent::class),
    RESERVATION_EXTENSION_FAILED_EVENT(ReservationExtensionFailedEvent::class),
    REPORT_DAMAGES_SUCCESS(ReportDamagesSuccessEvent::class),
    REPORT_DAMAGES_FAILED(ReportDamagesFailedEvent::class),
    PACKAGE_INFO_UPDATED(PackageInfoUpdatedEvent::class),
    PERMISSION_TOKEN_ACQUIRED(PermissionTokenAcquiredEvent::class),
    DIGITAL_FUELING_PAYMENT_RESULT(WelroNiaPaymentResultEvent::class),
    DIGITAL_FUELING_TIMEOUT(WelroNiaTimeoutEvent::class),
    Q8_DIGITAL_FUELING_STATUS_UPDATE(Q8WelroNiaStatusUpdateEvent::class),
    DRUNK_DRIVER_RESPONSE(DrunkDrivingEvent::class),
    ENDED_RENTAL_DETAILS_EVENT(SyveFenDetailsEvent::class),
    CHARGING_SESSION_STATUS_UPDATE(ChargingSessionStatusUpdateEvent::class);
}
