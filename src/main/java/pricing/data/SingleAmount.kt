/*
 * A special zone fee variant holding one fixed amount, marked with the "single" offer type tag.
 */
package pricing.data

import androidx.annotation.Keep
import annotations.OfferTypeTag
import model.Amount

@OfferTypeTag("single") @Keep data class SingleAmount(
    val amount: Amount,
    override val name: String,
    override val description: String,
    override val legalDescription: String? = null,
): SpecialZoneFee()
