/*
 * Marks the generic offer type; every Generic instance is equal, sharing one hash.
 */
package pricing.data

import androidx.annotation.Keep
import annotations.OfferTypeTag

@Keep
@OfferTypeTag("Generic")
class Generic : OfferType() {
    override fun equals(other: Any?): Boolean = other is Generic
    override fun hashCode(): Int = -1
}
