/*
 * Translates server booking failures into one app-level set of reservation errors. A static
 * initializer fills two lookup tables once: one keyed by string codes, read by fromHw2Error, and
 * one keyed by the ReturnCode enum, read by fromHw3Error. Several server codes collapse into one
 * constant; for example GENERAL_ERROR, VEHICLE_NOT_RESERVABLE and VEHICLE_NOT_FOUND all become
 * VEHICLE_NOT_AVAILABLE.
 */
package com.prironia.reservation;

import com.prironia.android.cow.common.client.fromServer.S2C_BookingResponseEvent;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public enum ReservationError {

    DRIVERS_LICENSE_INVALID,
    NO_ACTIVE_ACCOUNT,
    DRIVER_NOT_FOUND,
    VEHICLE_NOT_AVAILABLE,
    CONSECUTIVE_BOOKINGS,
    CONCURRENT_BOOKINGS,
    HAS_ACTIVE_USAGE,
    RESERVATION_KEY_EXISTS,
    MAX_RESERVATIONS_REACHED,
    VEHICLE_COORDINATES_DO_NOT_MATCH,
    LEGAL_TERMS_NOT_ACCEPTABLE,
    LEGAL_TERMS_NOT_ACCEPTED;

    /**
     * Keys must match the server's string codes exactly, including case; the static block puts 13
     * entries.
     */
    private static final Map<String, ReservationError> HW2_ERROR_CODE_MAPPING = new HashMap<>(13);
    /**
     * Package-private, so other classes in this package can read it; EnumMap iterates keys in the
     * ReturnCode declaration order.
     */
    static final Map<S2C_BookingResponseEvent.ReturnCode, ReservationError> HW3_ERROR_CODE_MAPPING = new EnumMap<>(S2C_BookingResponseEvent.ReturnCode.class);

    static {
        HW2_ERROR_CODE_MAPPING.put("DRIVERS_LICENSE_INVALID", DRIVERS_LICENSE_INVALID);
        HW2_ERROR_CODE_MAPPING.put("PAYMENT_PROFILE_NOT_FOUND", NO_ACTIVE_ACCOUNT);
        HW2_ERROR_CODE_MAPPING.put("DRIVER_NOT_FOUND_OR_PERSONAL_DATA_MISSING", DRIVER_NOT_FOUND);
        HW2_ERROR_CODE_MAPPING.put("RECENT_CANCELED_RESERVATION_EXISTS", CONSECUTIVE_BOOKINGS);
        HW2_ERROR_CODE_MAPPING.put("CONCURRENT_RESERVATION_FOUND", CONCURRENT_BOOKINGS);
        HW2_ERROR_CODE_MAPPING.put("RESERVATION_KEY_EXISTS", RESERVATION_KEY_EXISTS);
        HW2_ERROR_CODE_MAPPING.put("MAX_RESERVATIONS_REACHED", MAX_RESERVATIONS_REACHED);
        HW2_ERROR_CODE_MAPPING.put("VEHICLE_COORDINATES_DO_NOT_MATCH", VEHICLE_COORDINATES_DO_NOT_MATCH);
        HW2_ERROR_CODE_MAPPING.put("LEGAL_TERMS_NOT_ACCEPTABLE", LEGAL_TERMS_NOT_ACCEPTABLE);
        HW2_ERROR_CODE_MAPPING.put("LEGAL_TERMS_NOT_ACCEPTED", LEGAL_TERMS_NOT_ACCEPTED);

        // These three codes, plus every string with no entry, end up as VEHICLE_NOT_AVAILABLE
        // through the fallback in fromHw2Error.
        HW2_ERROR_CODE_MAPPING.put("GENERAL_ERROR", VEHICLE_NOT_AVAILABLE);
        HW2_ERROR_CODE_MAPPING.put("VEHICLE_NOT_RESERVABLE", VEHICLE_NOT_AVAILABLE);
        HW2_ERROR_CODE_MAPPING.put("VEHICLE_NOT_FOUND", VEHICLE_NOT_AVAILABLE);

        // No ReturnCode maps to RESERVATION_KEY_EXISTS, MAX_RESERVATIONS_REACHED,
        // VEHICLE_COORDINATES_DO_NOT_MATCH or either legal-terms constant, while HAS_ACTIVE_USAGE
        // is reachable only from this table.
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.DRIVERS_LICENSE_INVALID, DRIVERS_LICENSE_INVALID);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.DRIVER_NOT_ALLOWED, NO_ACTIVE_ACCOUNT);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.NO_ACTIVE_ACCOUNT, NO_ACTIVE_ACCOUNT);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.DRIVER_NOT_FOUND, DRIVER_NOT_FOUND);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.VEHICLE_NOT_FOUND, VEHICLE_NOT_AVAILABLE);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.WRONG_OPERATION_STATE, VEHICLE_NOT_AVAILABLE);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.VEHICLE_NOT_CONNECTED, VEHICLE_NOT_AVAILABLE);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.CONSECUTIVE_BOOKING_ON_SAME_VEHICLE, CONSECUTIVE_BOOKINGS);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.CONCURRENT_BOOKINGS, CONCURRENT_BOOKINGS);
        HW3_ERROR_CODE_MAPPING.put(S2C_BookingResponseEvent.ReturnCode.HAS_ACTIVE_USAGE, HAS_ACTIVE_USAGE);
    }

    public static ReservationError fromHw2Error(String errorCode) {

        // An unknown code, or null (no null key is ever put), is replaced by GENERAL_ERROR, so
        // this never returns null; for example "FOO" yields VEHICLE_NOT_AVAILABLE.
        if (!HW2_ERROR_CODE_MAPPING.containsKey(errorCode)) {
            errorCode = "GENERAL_ERROR";
        }

        return HW2_ERROR_CODE_MAPPING.get(errorCode);
    }

    public static ReservationError fromHw3Error(S2C_BookingResponseEvent.ReturnCode errorCode) {

        // SUCCESS is checked first so that it fails with its own message rather than the generic
        // unknown-reason one.
        if (errorCode == S2C_BookingResponseEvent.ReturnCode.SUCCESS) {
            throw new RuntimeException("COW Reservation failure intent should not contain a SUCCESS reason, since success case is handled but another intent");
        }

        // dynamically leveraging EnumMap key availability to switch on the given errorCode
        if (!HW3_ERROR_CODE_MAPPING.containsKey(errorCode)) {
            // Any ReturnCode without an entry, including null, throws here instead of letting get
            // return null.
            throw new RuntimeException("Unknown COW reservation failure reason " + errorCode);
        }

        return HW3_ERROR_CODE_MAPPING.get(errorCode);
    }
}
