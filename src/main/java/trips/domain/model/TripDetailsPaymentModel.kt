package trips.domain.model

import androidx.annotation.StringRes

/**
 * Данные о платежке.
 */
data class TripDetailsPaymentModel(
    val paymentType: String?,
    val amountFormatted: String?,
    @StringRes val profileTypeTextId: Int?,
    val name: String?
)
