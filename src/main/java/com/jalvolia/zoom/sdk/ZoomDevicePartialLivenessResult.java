package com.jalvolia.zoom.sdk;

/**
 * Contains values related to the result of the Partial Liveness portion of ZoOm.
 */
public enum ZoomDevicePartialLivenessResult {
    /**
     * toString returns the display text, not the constant name; parceling uses name(), so changing
     * the text does not affect parceled values.
     */
    LIVENESS_UNDETERMINED("Liveness Undetermined"),
    PARTIAL_LIVENESS_SUCCESS("Partial Liveness Success");

    private final String displayText;

    ZoomDevicePartialLivenessResult(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public final String toString() {
        return displayText;
    }

}
