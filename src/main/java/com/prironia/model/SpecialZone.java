/*
 * Pairs a message with a list of zones; the list is stored as given, not copied.
 */
package com.prironia.model;

import com.prironia.utils.proguard.KeepNames;

import java.util.List;

@KeepNames
public class SpecialZone {

    public final String message;

    public final List<Zone> zones;

    public SpecialZone(String message, List<Zone> zones) {
        this.message = message;
        this.zones = zones;
    }
}
