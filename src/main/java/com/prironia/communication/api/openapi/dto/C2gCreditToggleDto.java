/*
 * Pairs an ISO country string with an on/off flag. Both fields are public and final, and only the
 * constructor sets them.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

@Keep
public class C2gCreditToggleDto {

    public final String isoCountry;

    public final boolean active;

    public C2gCreditToggleDto(String isoCountry, boolean active) {
        this.isoCountry = isoCountry;
        this.active = active;
    }
}
