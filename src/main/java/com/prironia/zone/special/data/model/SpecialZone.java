/*
 * Pairs a message string with its list of zones, exposed as public final fields.
 */
package com.prironia.zone.special.data.model;

import androidx.annotation.Keep;

import com.prironia.zone.Zone;

import java.util.List;

@Keep
public class SpecialZone {
    public final String message;
    public final List<Zone> zones;

    public SpecialZone(String message, List<Zone> zones) {
        this.message = message;
        this.zones = zones;
    }
}
