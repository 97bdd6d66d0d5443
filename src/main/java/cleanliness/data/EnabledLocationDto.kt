package cleanliness.data

/**
 * DTO represents an enabled location.
 */
data class EnabledLocationDto(
    val locationId: Int,
    val locationAlias: String
)
