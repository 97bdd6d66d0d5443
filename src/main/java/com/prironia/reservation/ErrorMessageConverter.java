/*
 * Turns server error codes into user-facing text. A static table maps each known code string to a
 * string resource id, and the lookup resolves that id through the given Context. Codes missing
 * from the table, null included, fall back to the GENERAL_ERROR entry, so the lookup always finds
 * a resource id.
 */
package com.prironia.reservation;

import android.content.Context;

import com.prironia.R;

import java.util.HashMap;
import java.util.Map;

public final class ErrorMessageConverter {

    public static final String GENERAL_ERROR = "GENERAL_ERROR";

    /**
     * The table is filled once at class initialization. Several codes share the same resource, so
     * different codes can produce identical text.
     */
    static Map<String, Integer> ERROR_CODE_MAPPING = new HashMap<>();
    static {
        ERROR_CODE_MAPPING.put(GENERAL_ERROR, R.string.communication_errorreportserver);
        ERROR_CODE_MAPPING.put("RESERVATION_KEY_EXISTS", R.string.communication_errorreportserver);

        ERROR_CODE_MAPPING.put("CONCURRENT_RESERVATION_FOUND", R.string.alert_failedreservation_alreadyreserved_title);
        ERROR_CODE_MAPPING.put("RECENT_CANCELED_RESERVATION_EXISTS", R.string.alert_failedreservation_titletoofast);
        ERROR_CODE_MAPPING.put("MAX_RESERVATIONS_REACHED", R.string.tip_bestemployee_explain_maxreservation);
        ERROR_CODE_MAPPING.put("VEHICLE_COORDINATES_DO_NOT_MATCH", R.string.alert_enablelocation_title);
        ERROR_CODE_MAPPING.put("VEHICLE_NOT_RESERVABLE", R.string.communication_errorreportserver);
        ERROR_CODE_MAPPING.put("VEHICLE_NOT_FOUND", R.string.alert_failedbundlereservation_reason_vehiclenotactive);
        ERROR_CODE_MAPPING.put("LEGAL_TERMS_NOT_ACCEPTABLE", R.string.alert_activenotification_title);
        ERROR_CODE_MAPPING.put("LEGAL_TERMS_NOT_ACCEPTED", R.string.ui_legaltermsdialog_msg_pvalid);
        ERROR_CODE_MAPPING.put("DRIVER_NOT_FOUND_OR_PERSONAL_DATA_MISSING", R.string.alert_failedreservation_title);
        ERROR_CODE_MAPPING.put("PAYMENT_PROFILE_NOT_FOUND", R.string.alert_failedreservation_paymentproblem_msg);
        ERROR_CODE_MAPPING.put("DRIVERS_LICENSE_INVALID", R.string.alert_failedreservation_licenseproblem_title);
    }

    public static String convertToToastableMessage(Context context, String errorCode) {
        // An unknown code such as "FOO" is replaced by GENERAL_ERROR, whose entry yields the
        // communication_errorreportserver text. A known code such as "MAX_RESERVATIONS_REACHED" is
        // found directly and yields the maxreservation tip text.
        if (!ERROR_CODE_MAPPING.containsKey(errorCode)) {
            errorCode = GENERAL_ERROR;
        }

        return context.getString(ERROR_CODE_MAPPING.get(errorCode));
    }

    private ErrorMessageConverter() {}
}
