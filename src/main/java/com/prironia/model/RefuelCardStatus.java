/*
 * Immutable pair of a country code and a status message for a refuel card.
 */
package com.prironia.model;

import androidx.annotation.Keep;

@Keep
public class RefuelCardStatus {

    public final String countryCode;
    public final String message;

    public RefuelCardStatus(String countryCode, String message) {
        this.countryCode = countryCode;
        this.message = message;
    }

}
