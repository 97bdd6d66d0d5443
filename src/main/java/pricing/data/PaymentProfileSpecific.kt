/*
 * Offer type tagged "PaymentProfileSpecific" that carries the id of one payment profile.
 */
package pricing.data

import androidx.annotation.Keep
import annotations.OfferTypeTag

@OfferTypeTag("PaymentProfileSpecific")
@Keep
data class PaymentProfileSpecific(val paymentProfileId: String) : OfferType()
