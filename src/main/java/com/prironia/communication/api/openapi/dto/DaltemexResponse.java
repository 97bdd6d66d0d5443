/*
 * Wraps the list of DaltemexDto entries under the field name placemarks, storing the list
 * reference exactly as passed.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DaltemexResponse {
    public final List<DaltemexDto> placemarks;

    public DaltemexResponse(List<DaltemexDto> placemarks) {
        this.placemarks = placemarks;
    }
}
