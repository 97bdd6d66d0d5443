/*
 * Wraps the list of OpenApiVehicleDto entries under the field name vehicle, storing the list
 * reference exactly as passed.
 */
package com.prironia.communication.api.openapi.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VehicleResponse {
    public final List<OpenApiVehicleDto> vehicle;

    public VehicleResponse(List<OpenApiVehicleDto> vehicle) {
        this.vehicle = vehicle;
    }
}
