/*
 * Enumerates the events of the "driver" namespace, giving each a numeric type code and the
 * ServerBaseEvent subclass that carries it, taken from the toServer and fromServer packages. Code
 * lookups go through fromValue, which scans all constants and throws for an unassigned number.
 * getName resolves a constant's own code back to its name, and every constant answers the same
 * namespace through getEventNamespace.
 */
package com.prironia.common.client;

import com.prironia.common.client.fromServer.S2C_AuthenticationFailedEvent;
import com.prironia.common.client.fromServer.S2C_BookingEvent;
import com.prironia.common.client.fromServer.S2C_BookingResponseEvent;
import com.prironia.common.client.fromServer.S2C_CalendarReservationListEvent;
import com.prironia.common.client.fromServer.S2C_CancelBookingResponseEvent;
import com.prironia.common.client.fromServer.S2C_CancelCalendarReservationResponseEvent;
import com.prironia.common.client.fromServer.S2C_ConnectedVehiclesAtStationEvent;
import com.prironia.common.client.fromServer.S2C_ConnectedVehiclesEvent;
import com.prironia.common.client.fromServer.S2C_CreateCalendarReservationResponse;
import com.prironia.common.client.fromServer.S2C_DamagesEvent;
import com.prironia.common.client.fromServer.S2C_DriverStateSyncEvent;
import com.prironia.common.client.fromServer.S2C_SyveFenFailedEvent;
import com.prironia.common.client.fromServer.S2C_SyveFenSuccessEvent;
import com.prironia.common.client.fromServer.S2C_RequestLvcFailedEvent;
import com.prironia.common.client.fromServer.S2C_GarraRioFailedEvent;
import com.prironia.common.client.fromServer.S2C_GarraRioSuccessEvent;
import com.prironia.common.client.fromServer.S2C_StationListEvent;
import com.prironia.common.client.fromServer.S2C_StationTimetableListEvent;
import com.prironia.common.client.fromServer.S2C_VehicleStatusEvent;
import com.prironia.common.client.toServer.C2S_CleanessReportEvent;
import com.prironia.common.client.toServer.C2S_ConnectedEvent;
import com.prironia.common.client.toServer.C2S_DriverMessageEvent;
import com.prironia.common.client.toServer.C2S_RequestBooking;
import com.prironia.common.client.toServer.C2S_RequestCancelBooking;
import com.prironia.common.client.toServer.C2S_RequestCancelCalendarReservation;
import com.prironia.common.client.toServer.C2S_RequestCreateCalendarReservation;
import com.prironia.common.client.toServer.C2S_RequestDamagesEvent;
import com.prironia.common.client.toServer.C2S_RequestSyveFen;
import com.prironia.common.client.toServer.C2S_RequestLvcEvent;
import com.prironia.common.client.toServer.C2S_RequestGarraRio;
import com.prironia.common.client.toServer.C2S_TripPreparationFinishedEvent;

public enum EventType implements IEventType {

	/**
	 * Codes are not contiguous: 6, 10 to 12, 14 and 15 belong to no constant, so fromValue rejects
	 * them.
	 */
	START_RENT(0, C2S_RequestGarraRio.class),
	END_RENT(1, C2S_RequestSyveFen.class),
	SHOW_LVC(2, C2S_RequestLvcEvent.class),
	CONNECTED_VEHICLES(3, S2C_ConnectedVehiclesEvent.class),
	CUSTOMER_CONNECT(4, C2S_ConnectedEvent.class),
	RENT_START_FAILED(5, S2C_GarraRioFailedEvent.class),
	RENT_ENDED(7, S2C_SyveFenSuccessEvent.class),
	RENT_STARTED(8, S2C_GarraRioSuccessEvent.class),
	VEHICLE_STATUS(9, S2C_VehicleStatusEvent.class),
	RENT_END_FAILED(13, S2C_SyveFenFailedEvent.class),
	CUSTOMER_STATE_SYNC(16, S2C_DriverStateSyncEvent.class),
	REQUEST_BOOKING(17, C2S_RequestBooking.class),
	BOOKING_RESPONSE(18, S2C_BookingResponseEvent.class),
	REQUEST_CANCEL_BOOKING(19, C2S_RequestCancelBooking.class),
	CANCEL_BOOKING_RESPONSE(20, S2C_CancelBookingResponseEvent.class),
	CLEANNESS_REPORT(21, C2S_CleanessReportEvent.class),
	BOOKING(22, S2C_BookingEvent.class),
	DRIVER_MESSAGE(23, C2S_DriverMessageEvent.class),
	TRIP_PREPARATION_FINISHED(24, C2S_TripPreparationFinishedEvent.class),
	STATION_LIST(25, S2C_StationListEvent.class),
	REQUEST_CREATE_CALENDAR_RESERVATION(26, C2S_RequestCreateCalendarReservation.class),
	RESPONSE_CREATE_CALENDAR_RESERVATION(27, S2C_CreateCalendarReservationResponse.class),
	CALENDAR_RESERVATION_LIST(28, S2C_CalendarReservationListEvent.class),
	REQUEST_CANCEL_CALENDAR_RESERVATION(29, C2S_RequestCancelCalendarReservation.class),
	RESPONSE_CANCEL_CALENDAR_RESERVATION(30, S2C_CancelCalendarReservationResponseEvent.class),
	STATION_TIMETABLE_LIST(31, S2C_StationTimetableListEvent.class),
	CONNECTED_VEHICLES_AT_STATION(32, S2C_ConnectedVehiclesAtStationEvent.class),
	REQUEST_DAMAGES(33, C2S_RequestDamagesEvent.class),
	RESPONSE_DAMAGES(34, S2C_DamagesEvent.class),
	/**
	 * Shares its implementation class with CONNECTED_VEHICLES but has its own code 35, so the
	 * class alone does not identify the event type.
	 */
	CONNECTED_VEHICLES_GZ(35, S2C_ConnectedVehiclesEvent.class),
	AUTHENTICATION_FAILED(36, S2C_AuthenticationFailedEvent.class),
	REQUEST_LVC_FAILED(37, S2C_RequestLvcFailedEvent.class)
  ;

	/**
	 * Returned unchanged by getEventNamespace for every constant.
	 */
	public static final String EVENT_NAMESPACE = "driver";

	/**
	 *  value of this eventType, which has to be unique within a given context of another {@link IEventType} set!
	 */
	private final int type;
	/**
	 * custom {@link ServerBaseEvent} implementation class belonging to this event type
	 */
	private final Class<? extends ServerBaseEvent> impl;

  /**
   * Codes are fixed here per constant, and keeping them distinct is what lets fromValue and
   * getName find the right constant.
   */
  EventType(final int aType, Class<? extends ServerBaseEvent> aImpl) {
		type = aType;
		impl = aImpl;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public Enum fromValue(final int arg) {
		for (EventType val : EventType.values()) {
			if (val.type == arg) {
				return val;
			}
		}
		throw new IllegalArgumentException("Unknown enum value :" + arg);
	}

	@Override
	public Class<? extends ServerBaseEvent> getImpl() {
		return impl;
	}

  @Override
  public String getName() {
    // Looks its own code up again through fromValue, so it returns this constant's name only as
    // long as no earlier constant shares the code.
    return this.fromValue(this.type).name();
  }

	@Override
	public String getEventNamespace() {
		return EVENT_NAMESPACE;
	}

}
