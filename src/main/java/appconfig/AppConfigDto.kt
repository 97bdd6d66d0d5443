package appconfig

import com.squareup.moshi.Json
import location.cities.data.dto.CityDto

/**
 * The configurations response: build series arrive nested under "config" then "buildSeries",
 * hence the wrapper.
 */
data class AppConfigDto(
    @Json(name = "config")
    val buildSeriesDtosWrapper: BuildSeriesDtosWrapper,
    val locations: List<CityDto>
) {
    data class BuildSeriesDtosWrapper(@Json(name = "buildSeries") val buildSeriesDtos: List<BuildSeriesDto>)
}
