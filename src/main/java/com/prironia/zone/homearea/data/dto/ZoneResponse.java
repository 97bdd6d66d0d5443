/*
 * Wraps the placemark DTO list that ZoneApiConverter converts into zones.
 */
package com.prironia.zone.homearea.data.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ZoneResponse {
    public final List<ZoneDto> placemarks;

    public ZoneResponse(List<ZoneDto> placemarks) {
        this.placemarks = placemarks;
    }
}
