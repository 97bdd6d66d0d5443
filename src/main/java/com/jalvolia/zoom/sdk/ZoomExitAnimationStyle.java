package com.jalvolia.zoom.sdk;

/**
 * Contains values that represent the different options for the ZoOm exit animation.
 */
public enum ZoomExitAnimationStyle {
    /**
     * The int values are fixed per constant and independent of declaration order.
     */
    CIRCLE_FADE(0),
    RIPPLE_OUT(1),
    RIPPLE_IN(2),
    NONE(3);

    private final int value;

    ZoomExitAnimationStyle(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
