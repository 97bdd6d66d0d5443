/*
 * Request object holding a single vin string, set once at construction.
 */
package com.prironia.model;

import com.prironia.utils.proguard.KeepNames;

@KeepNames
public class TelerentRequest {
    public final String vin;

    public TelerentRequest(String vin) {
        this.vin = vin;
    }
}
