/*
 * Models one priced offer and formats its prices for display. Derived extras fields are computed
 * at construction, so selectExtras returns a copy that recomputes them. getExtrasPrice feeds both
 * display methods, which format per-minute and fixed offers differently.
 */
package pricing.data

import android.content.Context
import androidx.annotation.Keep
import core.models.R
import model.Amount
import model.plus
import model.sum
import pricing.flexprice.data.api.dto.AdditionalOptionContentDto
import java.util.concurrent.TimeUnit

@Keep
data class FlexPriceOffer(
    val id: String,
    val name: String,
    val price: Amount,
    val offerType: OfferType,
    val preauthAmount: Amount?,
    val isFallback: Boolean,
    val durationMinutes: Int?,
    val description: String,
    val isPartOfDiscountedSet: Boolean,
    val isOfferDiscounted: Boolean,
    val pricePerMinute: Amount,
    val legalDescription: String,
    val specialZoneFees: List<SpecialZoneFee>?,
    val driverProtectionFee: DriverProtectionFee?,
    val bookableExtras: List<BookableExtrasCategory>,
    val includedExtra: AdditionalOptionContentDto? = null,
    val actualOfferId: String = "",
    val preAuthorizationDescription: String? = null,
    val paymentProfiles: List<FlexOfferPaymentProfile>? = null
) {

    /**
     * Truncates: 2,879 minutes gives 1 day; null stays null and makes getExtrasPrice return zero.
     */
    val durationDays: Int? = durationMinutes?.let { TimeUnit.MINUTES.toDays(it.toLong()).toInt() }

    /**
     * Ids across all categories, duplicates merged.
     */
    val bookableExtrasIds: Set<Int> = bookableExtras
        .flatMap { it.bookableExtras.map { it.id } }
        .toSet()
    val selectedExtras: List<BookableExtra> = bookableExtras.map { it.selectedExtras }.flatten()
    val selectedExtrasIds: Set<Int> = selectedExtras.map { it.id }.toSet()

    fun getDisplayMinutePrice(context: Context): String =
        "$pricePerMinute/${context.getString(R.string.minute_unit)}"

    fun getDisplayPrice(context: Context): String =
        if (isMinutePrice()) {
            getDisplayMinutePrice(context)
        } else {
            // Fixed offers show base plus extras total; a null extras total leaves the base price.
            val extrasPrice = getExtrasPrice()?.let { it + price } ?: price
            "$extrasPrice"
        }

    fun getDisplaySecondaryPrice(context: Context): String? =
        getExtrasPrice()?.let {
            if (isMinutePrice()) {
                "+ $it"
            } else {
                val fixedPriceText = context.getString(R.string.extras_price_prefix)
                "$fixedPriceText $it"
            }
        }

    /**
     * Per-minute when the headline price equals the per-minute rate.
     */
    fun isMinutePrice(): Boolean = price == pricePerMinute

    fun selectExtras(extras: Set<Int>): FlexPriceOffer =
        copy(bookableExtras = bookableExtras.map { it.selectExtras(extras) })

    fun getExtrasPrice(withDpf: Boolean = true): Amount? {
        // No duration means zero in the offer's currency, whatever withDpf says.
        if (durationDays == null) {
            return Amount(0.0, price.currency)
        }
        val dpf = driverProtectionFee?.amount
        // Zero-priced selected extras do not count as paid.
        val extraPrices = bookableExtras.map { category ->
            category.selectedExtras.filter { it.price.value != 0.0 }.map { it.price }
        }.flatten()

        // No paid extras: the fee alone, possibly null, or zero without it.
        return if (extraPrices.isEmpty()) {
            if (!withDpf) Amount(
                0.0,
                price.currency
            ) else dpf
        } else {
            if (withDpf) {
                extraPrices.sum() + dpf
            } else {
                extraPrices.sum()
            }
        }
    }

    fun getSelectedPaymentProfile(selectedPaymentProfileId: Long) =
        paymentProfiles?.firstOrNull { it.id == selectedPaymentProfileId }
}
