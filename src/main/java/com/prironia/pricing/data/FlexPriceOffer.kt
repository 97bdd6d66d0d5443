/*
 * Holds one priced offer with its bookable extras and formats its prices for display. The
 * selected-extra lists and id sets are derived once, when an instance is built, so selectExtras
 * returns a copy through the constructor rather than changing state. The display methods branch on
 * isMinutePrice: minute offers show the rate with a per-minute suffix, while others show the base
 * price plus getExtrasPrice.
 */
package com.prironia.pricing.data

import android.content.Context

import androidx.annotation.Keep

import com.prironia.R
import com.prironia.model.Amount
import com.prironia.model.plus
import com.prironia.model.sum
import com.prironia.pricing.flexprice.data.api.dto.AdditionalOptionContentDto

import java.util.concurrent.TimeUnit

@Keep
data class FlexPriceOffer(
    val id: String,
    val name: String,
    val price: Amount,
    val offerType: OfferType,
    val preauthAmount: Double?,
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
    val includedExtra: AdditionalOptionContentDto? = null
) {

    /**
     * Truncates to whole days: 2000 minutes gives 1 and 1439 gives 0, while a null duration stays
     * null and makes getExtrasPrice return null.
     */
    val durationDays: Int? = durationMinutes?.let { TimeUnit.MINUTES.toDays(it.toLong()).toInt() }
    /**
     * Ids offered across all categories, with duplicates collapsed into one entry.
     */
    val bookableExtrasIds = bookableExtras.flatMap { category -> category.bookableExtras.map { it.id } }.toSet()
    val selectedExtras = bookableExtras.flatMap { it.selectedExtras }
    val selectedExtrasIds = selectedExtras.map { it.id }.toSet()

    fun getDisplayMinutePrice(context: Context): String {
        val postfixStrId = R.string.global_min
        val minutePriceString = "/${context.getString(postfixStrId)}"

        return "${pricePerMinute}$minutePriceString"
    }

    /**
     * Non-minute offers add the extras to the base price and fall back to the price alone when
     * getExtrasPrice is null.
     */
    fun getDisplayPrice(context: Context): String = if (isMinutePrice())
        getDisplayMinutePrice(context)
    else
        (getExtrasPrice()?.plus(price) ?: price).toString()

    /**
     * Returns the [getExtrasPrice] amount prefixed with "+" for minute prices
     * or with the included label otherwise,
     * or null - if [getExtrasPrice] returns null
     */
    fun getDisplaySecondaryPrice(context: Context): String? {
        val extrasPrice = getExtrasPrice()
        return if (extrasPrice == null)
            null
        else if (isMinutePrice())
            "+ $extrasPrice"
        else
            "${context.getString(R.string.mbr_incl)} $extrasPrice"
    }

    /**
     * Returns null if the offer has no duration, otherwise the sum of the non-zero
     * selected extra prices plus the driver protection fee
     */
    fun getExtrasPrice(): Amount? {
        if (durationDays == null) {
            return null
        }
        val protectionFee = driverProtectionFee?.amount
        val allExtrasPayments = bookableExtras.map { category ->
            category.selectedExtras
                .filter { it.price.value != 0.0 }
                .map { it.price }
        }.flatten()

        // With no paid extras the result is only the protection fee, so it can be null even when a
        // duration exists.
        if (allExtrasPayments.isEmpty()) {
            return protectionFee
        }

        return allExtrasPayments.sum() + protectionFee
    }

    fun isMinutePrice() = price == pricePerMinute

    /**
     * copy reruns the constructor, so the derived selection fields above follow the updated
     * categories.
     */
    fun selectExtras(extras: Set<Int>): FlexPriceOffer {
        val updatedCategories = bookableExtras.map {
            it.selectExtras(extras)
        }
        return copy(bookableExtras = updatedCategories)
    }
}
