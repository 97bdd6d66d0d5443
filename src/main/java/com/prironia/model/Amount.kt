/*
 * Pairs a Double value with a java.util.Currency, makes the pair parcelable and adds arithmetic on
 * it. The parcel is written value first and then the currency as a Serializable, and CREATOR must
 * read in that same order. Adding two amounts needs matching currencies or throws. The list sum is
 * built on that addition, starting from zero in the first element's currency.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import sysalio.velbetia.sdk.formatting.formatAmount
import java.util.Currency

@Keep
@a
data class Amount(
    val value: Double,
    val currency: Currency
) : Parcelable {

    override fun toString(): String {
        return value.formatAmount(currency)
    }

    fun toStringWithPlus(): String {
        // Only strictly positive values get the prefix; zero and negatives fall back to toString.
        // For example, 5.0 gives "+ " followed by the formatAmount text for 5.0.
        return if (value > 0) {
            "+ $this"
        } else {
            toString()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = object : Parcelable.Creator<Amount> {
            override fun createFromParcel(source: Parcel): Amount {
                return Amount(
                    source.readDouble(),
                    source.readSerializable() as Currency
                )
            }

            override fun newArray(size: Int): Array<Amount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeSerializable(currency)
    }
}

fun Double.convertToAmount(currency: Currency) = Amount(this, currency)

fun Float.convertToAmount(currency: Currency) = this.toDouble().convertToAmount(currency)

operator fun Amount.plus(amount: Amount?): Amount {
    return when {
        // A null operand returns the receiver unchanged.
        amount == null -> this
        this.currency != amount.currency -> throw IllegalArgumentException("Amounts have different currencies.")
        else -> Amount(this.value + amount.value, this.currency)
    }
}

operator fun Amount.div(factor: Int): Amount {
    // Double division never throws, so a factor of 0 gives Infinity, or NaN when the value is 0.0.
    return Amount(this.value / factor, this.currency)
}

operator fun Amount.times(factor: Int): Amount {
    return Amount(this.value * factor, this.currency)
}

fun List<Amount>.sum(): Amount {
    // An empty list throws IllegalArgumentException here, because the starting total needs the
    // first element's currency.
    require(isNotEmpty())
    val firstCurrency = get(0).currency
    var total = Amount(0.0, firstCurrency)
    // Each step goes through plus, so mixed currencies throw at the first mismatch. For example,
    // [1.0, 2.0] in one currency sums to 3.0.
    for (amount in this) {
        total += amount
    }
    return total
}
