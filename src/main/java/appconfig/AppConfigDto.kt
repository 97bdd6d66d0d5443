/*
 * Mirrors the JSON payload: build series are read from "config" then "buildSeries", and locations
 * are a list of city DTOs.
 */
package appconfig

import location.cities.data.dto.CityDto
import com.squareup.moshi.Json

data class AppConfigDto(
        @Json(name = "config")
        val buildSeriesDtosWrapper: BuildSeriesDtosWrapper,
        val locations: List<CityDto>
) {
    data class BuildSeriesDtosWrapper(@Json(name = "buildSeries") val buildSeriesDtos: List<BuildSeriesDto>)
}
