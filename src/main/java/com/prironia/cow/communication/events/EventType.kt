/*
 * Ties each event kind to the ServerEvent subclass that carries it, so code can go from a constant
 * to a Class through impl. The constants span both directions, with classes from the toServer and
 * fromServer packages, grouped loosely by feature. Several classes back more than one constant, so
 * the mapping only works one way: a class alone does not identify its constant.
 */
package com.prironia.cow.communication.events

import androidx.annotation.Keep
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
import com.prironia.cow.communication.events.fromServer.S2C_ReportDamagesFailedEvent
import com.prironia.cow.communication.events.fromServer.S2C_ReportDamagesSuccessEvent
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
import com.prironia.cow.communication.events.toServer.C2S_Audit
import com.prironia.cow.communication.events.toServer.C2S_CancelGarraRioEvent
import com.prironia.cow.communication.events.toServer.C2S_ConnectEvent
import com.prironia.cow.communication.events.toServer.C2S_FuelingPinShown
import com.prironia.cow.communication.events.toServer.C2S_PrepareSyveFenEvent
import com.prironia.cow.communication.events.toServer.C2S_PrepareRental
import com.prironia.cow.communication.events.toServer.C2S_RequestBooking
import com.prironia.cow.communication.events.toServer.C2S_RequestCancelBooking
import com.prironia.cow.communication.events.toServer.C2S_RequestSyveFen
import com.prironia.cow.communication.events.toServer.C2S_RequestLvc
import com.prironia.cow.communication.events.toServer.C2S_RequestPermissionToken
import com.prironia.cow.communication.events.toServer.C2S_RequestReservationExtension
import com.prironia.cow.communication.events.toServer.C2S_RequestShowUpVehicle
import com.prironia.cow.communication.events.toServer.C2S_RequestGarraRio
import com.prironia.cow.communication.events.toServer.C2S_RequestUnblockVehicle
import com.prironia.cow.communication.events.toServer.C2S_UnblockVehicleFailureEvent

@Keep
enum class EventType(val impl: Class<out ServerEvent>) {
    /**
     * The first five constants mix directions. START_RENT, END_RENT, SHOW_LVC and CUSTOMER_CONNECT
     * use toServer classes, while CONNECTED_VEHICLES uses a fromServer one. Declaration order sets
     * ordinal() and the order of values(), so inserting or moving a constant shifts both.
     */
    START_RENT(C2S_RequestGarraRio::class.java),
    END_RENT(C2S_RequestSyveFen::class.java),
    SHOW_LVC(C2S_RequestLvc::class.java),
    CONNECTED_VEHICLES(S2C_ConnectedVehiclesEvent::class.java),
    CUSTOMER_CONNECT(C2S_ConnectEvent::class.java),

    // server to client
    RENT_START_FAILED(S2C_GarraRioFailedEvent::class.java),
    RENT_ENDED(S2C_SyveFenSuccessEvent::class.java),
    RENT_STARTED(S2C_GarraRioSuccessEvent::class.java),
    VEHICLE_STATUS(S2C_VehicleStatusEvent::class.java),

    //bluetooth
    BLUETOOTH_TOKEN_UPDATE_EVENT(S2C_BluetoothTokenUpdateEvent::class.java),
    /**
     * Sits under the bluetooth heading, yet it pairs with RENT_ENDED: both use S2C_SyveFen
     * classes, one for failure and one for success.
     */
    RENT_END_FAILED(S2C_SyveFenFailedEvent::class.java),

    // synchronizing the state of the customer
    CUSTOMER_STATE_SYNC(S2C_DriverStateSyncEvent::class.java),
    /**
     * Uses the same class as CUSTOMER_STATE_SYNC, so only the constant tells the two apart; impl
     * alone cannot.
     */
    CUSTOMER_STATE_SYNC_UPDATE(S2C_DriverStateSyncEvent::class.java),

    // booking
    REQUEST_BOOKING(C2S_RequestBooking::class.java),
    /**
     * This group uses fromServer classes, except REQUEST_CANCEL_BOOKING, which, like
     * REQUEST_BOOKING above, is toServer.
     */
    BOOKING_RESPONSE(S2C_BookingResponseEvent::class.java),
    REQUEST_CANCEL_BOOKING(C2S_RequestCancelBooking::class.java),
    CANCEL_BOOKING_RESPONSE(S2C_CancelBookingResponseEvent::class.java),
    BOOKING(S2C_BookingEvent::class.java),

    /**
     * Uses the same impl as CONNECTED_VEHICLES. The GZ variant is a separate constant, not a
     * separate class.
     */
    CONNECTED_VEHICLES_GZ(S2C_ConnectedVehiclesEvent::class.java),
    STATION_BASED_CONNECTED_VEHICLES(S2C_StationBasedConnectedVehiclesEvent::class.java),

    // backend topic communication errors
    AUTHENTICATION_FAILED(S2C_AuthenticationFailedEvent::class.java),
    REQUEST_LVC_FAILED(S2C_RequestLvcFailedEvent::class.java),

    // vehicle list topics
    VEHICLE_LIST_UPDATE(S2C_VehicleListUpdateEvent::class.java),
    /**
     * Shares S2C_VehicleListUpdateEvent with VEHICLE_LIST_UPDATE. By contrast,
     * STATION_BASED_CONNECTED_VEHICLES above has its own class.
     */
    STATION_BASED_VEHICLE_LIST_UPDATE(S2C_VehicleListUpdateEvent::class.java),

    /**
     * SHOW_UP_VEHICLE is toServer, and the next four constants are fromServer. REQUEST_LVC_SUCCESS
     * sits here, apart from REQUEST_LVC_FAILED above, so search the whole enum when handling a
     * feature's outcomes.
     */
    SHOW_UP_VEHICLE(C2S_RequestShowUpVehicle::class.java),
    SHOW_UP_VEHICLE_FAILED(S2C_RequestShowUpVehicleFailedEvent::class.java),
    REQUEST_LVC_SUCCESS(S2C_RequestLvcSuccessEvent::class.java),
    START_RENTAL_TRIGGERED(S2C_GarraRioTriggeredEvent::class.java),
    SHOW_UP_VEHICLE_SUCCESS(S2C_RequestShowUpVehicleSuccessEvent::class.java),

    // unblock vehicle
    REQUEST_UNBLOCK_VEHICLE(C2S_RequestUnblockVehicle::class.java),
    UNBLOCK_VEHICLE_SUCCESS(S2C_UnblockVehicleSuccessEvent::class.java),
    UNBLOCK_VEHICLE_FAILED(S2C_UnblockVehicleFailedEvent::class.java),
    /**
     * Not the same as UNBLOCK_VEHICLE_FAILED: this constant maps to a toServer class, while that
     * one maps to a fromServer class. Check the direction before using either.
     */
    UNBLOCK_VEHICLE_FAILURE(C2S_UnblockVehicleFailureEvent::class.java),

    // RESERVATION EXTENSION
    REQUEST_RESERVATION_EXTENSION(C2S_RequestReservationExtension::class.java),
    RESERVATION_EXTENSION_SUCCESS_EVENT(S2C_ReservationExtensionSuccessEvent::class.java),
    RESERVATION_EXTENSION_FAILED_EVENT(S2C_ReservationExtensionFailedEvent::class.java),

    // REPORT DAMAGE
    REPORT_DAMAGES_SUCCESS(S2C_ReportDamagesSuccessEvent::class.java),
    REPORT_DAMAGES_FAILED(S2C_ReportDamagesFailedEvent::class.java),

    // package info
    PACKAGE_INFO_UPDATED(S2C_PackageInfoUpdatedEvent::class.java),

    /**
     * From here the group mixes directions: PERMISSION_TOKEN_ACQUIRED is fromServer, and the next
     * four are toServer.
     */
    PERMISSION_TOKEN_ACQUIRED(S2C_PermissionTokenAcquiredEvent::class.java),
    CANCEL_START_RENTAL(C2S_CancelGarraRioEvent::class.java),
    PREPARE_END_RENTAL(C2S_PrepareSyveFenEvent::class.java),
    REQUEST_PERMISSION_TOKEN(C2S_RequestPermissionToken::class.java),
    PREPARE_RENTAL(C2S_PrepareRental::class.java),

    //fueling
    DIGITAL_FUELING_PAYMENT_RESULT(S2C_WelroNiaPaymentResultEvent::class.java),
    /**
     * Both fueling results use fromServer classes, while FUELING_PIN_SHOWN at the end uses a
     * toServer one.
     */
    DIGITAL_FUELING_TIMEOUT(S2C_WelroNiaTimeoutEvent::class.java),

    //audit
    AUDIT(C2S_Audit::class.java),

    /**
     * The semicolon closes the constant list. A constant added after this one must take the
     * semicolon over, and any members added to the enum would follow it.
     */
    FUELING_PIN_SHOWN(C2S_FuelingPinShown::class.java);
}
