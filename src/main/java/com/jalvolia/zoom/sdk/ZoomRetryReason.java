package com.jalvolia.zoom.sdk;

import java.io.Serializable;

/**
 * Contains values indicating the reason that ZoOm returned a Retry scenario.
 */
public enum ZoomRetryReason implements Serializable {
    /**
     * Parcels carry the constant name, not this value, so renaming a constant breaks unparceling
     * while renumbering does not.
     */
    GENERIC(0),
    BAD_LIGHTING(1),
    FACE_ANGLE(2),
    BAD_LIGHTING_FAILURE_TO_ACQUIRE(3),
    NOT_AVAILABLE(4);

    private final int value;

    ZoomRetryReason(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
