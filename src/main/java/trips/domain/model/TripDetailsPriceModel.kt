package trips.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import trips.data.PriceItemType

/**
 * Данные о стоимости поездки.
 */
data class TripDetailsPriceModel(
    val type: PriceItemType?,
    val amountFormatted: String?,
    val isNonZeroAmount: Boolean,
    @StringRes val distanceTextId: Int?,
    @DrawableRes val distanceIconId: Int?,
    val count: Int?,
    val description: String?
)
