/*
 * Feature names parsed leniently from strings.
 */
package com.prironia.model;

import androidx.annotation.Keep;

import com.prironia.utils.StringChecks;

@Keep
public enum WhiteListFeature {
    UNKNOWN,
    CREDITS;

    public static final int VERSION = 0;

    /**
     * Null, empty or unmatched values give UNKNOWN, and matching ignores case, so "credits"
     * returns CREDITS.
     */
    public static WhiteListFeature fromString(String value) {
        if (StringChecks.isNullOrEmpty(value)) {
            return UNKNOWN;
        }

        for (WhiteListFeature whiteListFeature : values()) {
            if (whiteListFeature.name().equalsIgnoreCase(value)) {
                return whiteListFeature;
            }
        }

        return UNKNOWN;
    }
}
