/*
 * Maps vehicle values from the API onto the domain model: series strings go through
 * Vehicle.Series.fromString, and engine codes go through a fixed lookup table.
 */
package com.prironia.communication.api.openapi.dto

import com.prironia.model.Vehicle

object DtoConverter {

    private val engineMapping = HashMap<OpenApiVehicleDto.EngineDto, Vehicle.Engine>(OpenApiVehicleDto.EngineDto.values().size).apply {
        put(OpenApiVehicleDto.EngineDto.CE, Vehicle.Engine.COMBUSTION)
        put(OpenApiVehicleDto.EngineDto.ED, Vehicle.Engine.ELECTRIC)
    }

    fun convert(buildSeries: String): Vehicle.Series {
        return Vehicle.Series.fromString(buildSeries)
    }

    fun convert(engineDto: OpenApiVehicleDto.EngineDto?): Vehicle.Engine? {
        // A null code, or a code missing from engineMapping, gives null.
        return engineDto?.let { engineMapping[it] }
    }
}
