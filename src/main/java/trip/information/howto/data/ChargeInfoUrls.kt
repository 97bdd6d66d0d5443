package trip.information.howto.data

/**
 * Data class holding the urls for the charge and unplug info
 *
 * @property chargeUrl Url for the charge card
 * @property unplugUrl Url for the unplug card
 */
data class ChargeInfoUrls(
    val chargeUrl: String,
    val unplugUrl: String
)
