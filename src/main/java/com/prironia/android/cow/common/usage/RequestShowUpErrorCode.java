package com.prironia.android.cow.common.usage;

/**
 * Each constant carries a numeric code; UNDEFINED is -1 and the others run from 1 to 4.
 */
public enum RequestShowUpErrorCode {
    UNDEFINED(-1),
    VEHICLE_NOT_FOUND(1),
    VEHICLE_NOT_CONNECTED(2),
    DRIVER_NOT_ALLOWED(3),
    DRIVER_NOT_FOUND(4);

    /**
     * The code is stored but never read here.
     */
    @SuppressWarnings("unused")
    private int code;

    private RequestShowUpErrorCode(int code) {
        this.code = code;
    }
}
