/*
 * One build series entry, in which each field is required and non-nullable.
 */
package location.cities.data.dto

data class BuildSeriesInfoDto(
    val name: String,
    val minAge: Int,
    val imageUrl: String,
)
