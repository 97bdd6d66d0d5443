package appconfig

/**
 * @param blinkable Indicates if a car's light can blink.
 * @param convertible Indicates whether the rental car is convertible or not.
 * @param cloudboxxCanBeBlockedByKey indicates whether a cloudboxx vehicle can be blocked by its key.
 * @param shouldRemapCloudboxxCentralLockStatus indicates whether the central lock status reported by a cloudboxx vehicle has to be remapped.
 */
data class BuildSeriesDto(
    val buildSeriesId: String,
    val brandName: String,
    val brandIconUrl: String,
    val pinImageUrl: String,
    val engineType: String,
    val seating: Int,
    val vehicleName: String,
    val priority: Int,
    val hardwareVersion: String,
    val imageUrl: String,
    val howTo: List<HowToDto>,
    val blinkable: Boolean,
    val convertible: Boolean,
    val cloudboxxCanBeBlockedByKey: Boolean,
    val shouldRemapCloudboxxCentralLockStatus: Boolean
)
