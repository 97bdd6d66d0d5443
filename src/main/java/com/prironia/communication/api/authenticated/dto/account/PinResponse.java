package com.prironia.communication.api.authenticated.dto.account;

import com.prironia.utils.proguard.KeepNames;

import lombok.ToString;

// don't change names, acquired from JSON
@KeepNames
@ToString
public class PinResponse {
    /**
     * Filled from JSON; null when the field is absent.
     */
    public String pin;
}
