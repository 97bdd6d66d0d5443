/*
 * Error payload whose text is mapped to a known error code, each code carrying a string resource
 * id.
 */
package com.prironia.model;

import com.prironia.R;
import com.prironia.utils.proguard.KeepNames;
import com.prironia.utils.Logger;

@KeepNames
public class TelerentError {

    @KeepNames
    public enum TelerentErrorCode {

        RESERVED_BY_OTHER_CUSTOMER(R.string.error_vehicle_not_available),
        VEHICLE_OUT_OF_SYNC(R.string.telerent_error_out_of_sync),
        NO_ACCOUNT(R.string.error_no_active_account_rental),
        PIN_LOCKED(R.string.error_locked_pin),
        DRIVER_NOT_VALIDATED(R.string.error_driver_not_validated_rental),
        DRIVER_NOT_FOUND(R.string.drivermissing),
        HAS_ACTIVE_USAGE(R.string.error_has_active_usage),
        VEHICLE_NOT_FOUND(R.string.telerent_error_vehicle_not_found),
        VEHICLE_OUT_OF_SERVICE(R.string.telerent_error_out_of_service),
        VEHICLE_CHARGING(R.string.telerent_error_vehicle_charging),
        INVALIDPIN(R.string.error_invalid_pin),
        INVALIDLVC(R.string.error_invalid_lvc);

        public final int resId;

        TelerentErrorCode(int resId) {
            this.resId = resId;
        }
    }

    private String errorMessage;

    /**
     * Looks the text up by exact, case-sensitive constant name, so "PIN_LOCKED" gives PIN_LOCKED
     * while "pin_locked" or any unknown text logs a warning and gives null. A null message gives
     * null without logging, so callers must handle null.
     */
    public TelerentErrorCode getErrorCode() {
        TelerentErrorCode code = null;
        if (errorMessage != null) {
            try {
                code = TelerentErrorCode.valueOf(errorMessage);
            } catch (IllegalArgumentException e) {
                Logger.warning("Unknown TelerentErrorCode found in response. errorMessage: " + errorMessage);
            }
        }

        return code;
    }

}
