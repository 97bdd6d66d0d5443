package pricing.data

import androidx.annotation.Keep
import annotations.OfferTypeTag
import model.Amount

/**
 * Fee given as a range between a minimum and a maximum amount.
 * */
@OfferTypeTag("range")
@Keep
data class RangeAmount(
    /** The lowest amount of currencies in the range */
    val minAmount: Amount,
    /** The highest amount of currencies in the range */
    val maxAmount: Amount,
    override val name: String,
    override val description: String,
    override val legalDescription: String? = null
) : SpecialZoneFee()
