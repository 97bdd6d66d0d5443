/*
 * Wraps the list of PlacemarkDto points, storing the list reference exactly as passed.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PlacemarkResponse {
    public final List<PlacemarkDto> placemarks;

    public PlacemarkResponse(List<PlacemarkDto> placemarks) {
        this.placemarks = placemarks;
    }
}
