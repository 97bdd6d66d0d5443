/*
 * Lists the events exchanged with the server, pairing each with a fixed integer code and the
 * ServerBaseEvent subclass that carries it, and exposes them through IEventType. Classes from the
 * toServer package (C2S_) are requests the client sends; classes from fromServer (S2C_) are events
 * the client receives. Each code is given explicitly instead of taken from the ordinal, so
 * declaration order does not affect it and the codes have gaps. A code is tied to one class, but a
 * class may appear under more than one code.
 */
package com.prironia.android.cow.common.client;

import com.prironia.android.alvarix.communication.ServerBaseEvent;
import com.prironia.android.alvarix.communication.serialization.IEventType;
import com.prironia.android.cow.common.client.fromServer.S2C_AuthenticationFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_BookingEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_BookingResponseEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_CancelBookingResponseEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_ConnectedVehiclesEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_DamagesEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_DriverStateSyncEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_SyveFenFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_SyveFenSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestLvcFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestLvcSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestShowUpVehicleFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_RequestShowUpVehicleSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_GarraRioFailedEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_GarraRioSuccessEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_GarraRioTriggeredEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_VehicleListUpdateEvent;
import com.prironia.android.cow.common.client.fromServer.S2C_VehicleStatusEvent;
import com.prironia.android.cow.common.client.toServer.C2S_ConnectEvent;
import com.prironia.android.cow.common.client.toServer.C2S_RequestBooking;
import com.prironia.android.cow.common.client.toServer.C2S_RequestCancelBooking;
import com.prironia.android.cow.common.client.toServer.C2S_RequestDamagesEvent;
import com.prironia.android.cow.common.client.toServer.C2S_RequestSyveFen;
import com.prironia.android.cow.common.client.toServer.C2S_RequestLvcEvent;
import com.prironia.android.cow.common.client.toServer.C2S_RequestShowUpVehicleEvent;
import com.prironia.android.cow.common.client.toServer.C2S_RequestGarraRio;

/**
 * This enum contains all types of events that can be received from the server and send to the server.
 */
public enum EventType implements IEventType {

    /**
     * Client requests to start or end a rental, ask for the code, and connect, mixed with the
     * connected-vehicles event at code 3.
     */
    START_RENT(0, C2S_RequestGarraRio.class),
    END_RENT(1, C2S_RequestSyveFen.class),
    SHOW_LVC(2, C2S_RequestLvcEvent.class),
    CONNECTED_VEHICLES(3, S2C_ConnectedVehiclesEvent.class),
    CUSTOMER_CONNECT(4, C2S_ConnectEvent.class),

    /**
     * Rental results and state updates sent by the server; the codes are not consecutive.
     */
    RENT_START_FAILED(5, S2C_GarraRioFailedEvent.class),
    RENT_ENDED(7, S2C_SyveFenSuccessEvent.class),
    RENT_STARTED(8, S2C_GarraRioSuccessEvent.class),
    VEHICLE_STATUS(9, S2C_VehicleStatusEvent.class),
    RENT_END_FAILED(13, S2C_SyveFenFailedEvent.class),
    CUSTOMER_STATE_SYNC(16, S2C_DriverStateSyncEvent.class),

    /**
     * Booking request and response pairs, followed by the damages request and its response.
     */
    REQUEST_BOOKING(17, C2S_RequestBooking.class),
    BOOKING_RESPONSE(18, S2C_BookingResponseEvent.class),
    REQUEST_CANCEL_BOOKING(19, C2S_RequestCancelBooking.class),
    CANCEL_BOOKING_RESPONSE(20, S2C_CancelBookingResponseEvent.class),
    BOOKING(22, S2C_BookingEvent.class),
    REQUEST_DAMAGES(33, C2S_RequestDamagesEvent.class),
    RESPONSE_DAMAGES(34, S2C_DamagesEvent.class),

    /**
     * Reuses the class of CONNECTED_VEHICLES, so looking up by class alone cannot tell code 3 from
     * code 35.
     */
    CONNECTED_VEHICLES_GZ(35, S2C_ConnectedVehiclesEvent.class),
    AUTHENTICATION_FAILED(36, S2C_AuthenticationFailedEvent.class),
    REQUEST_LVC_FAILED(37, S2C_RequestLvcFailedEvent.class),
    VEHICLE_LIST_UPDATE(38, S2C_VehicleListUpdateEvent.class),
    SHOW_UP_VEHICLE(39, C2S_RequestShowUpVehicleEvent.class),
    SHOW_UP_VEHICLE_FAILED(40, S2C_RequestShowUpVehicleFailedEvent.class),
    REQUEST_LVC_SUCCESS(41, S2C_RequestLvcSuccessEvent.class),
    START_RENTAL_TRIGGERED(42, S2C_GarraRioTriggeredEvent.class),
    /**
     * New constants need a code not already taken, since nothing here checks the codes for
     * duplicates.
     */
    SHOW_UP_VEHICLE_SUCCESS(43, S2C_RequestShowUpVehicleSuccessEvent.class);

    /**
     * Numeric event code, set once by the constructor.
     */
    private final int type;
    /**
     * Class that implements this event type.
     */
    private final Class<? extends ServerBaseEvent> impl;

    EventType(int type, Class<? extends ServerBaseEvent> impl) {
        this.type = type;
        this.impl = impl;
    }

    /**
     * Gives the class to use for this event type.
     */
    public Class<? extends ServerBaseEvent> getImpl() {
        return this.impl;
    }

    /**
     * Instance method, so code holding any single constant can list every constant through
     * IEventType; values() returns a new array on each call.
     */
    public IEventType[] getValues() {
        return EventType.values();
    }
}
