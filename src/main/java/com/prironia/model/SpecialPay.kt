/*
 * Models a special payment as a serializable PaymentItem whose address is its description, whose
 * time is its creation time, whose type is always SPECIAL_PAYMENT and which never uses credits.
 * The companion makes copies with a new gross amount and collects currencies.
 */
package com.prironia.model

import androidx.annotation.Keep
import com.prironia.payment.PaymentItem
import java.io.Serializable
import java.util.Currency
import org.threeten.bp.ZonedDateTime

@Keep
data class SpecialPay(
        val amountGross: Amount,
        val amountNet: Amount,
        val amountVat: Amount,
        val created: ZonedDateTime,
        val description: String,
        val tripInfoId: String
) : Serializable, PaymentItem {
    override fun creditsUsed(): Boolean {
        return false
    }

    override val address: String
        get() = description

    override val theTime: ZonedDateTime
        get() = created

    override val type: PaymentItem.ItemType
        get() = PaymentItem.ItemType.SPECIAL_PAYMENT

    companion object {
        private const val serialVersionUID = -4912127116611506958L

        /**
         * Only amountGross is replaced; amountNet and amountVat are copied unchanged from
         * specialPay and are not recalculated.
         */
        fun buildFrom(specialPay: SpecialPay, amount: Amount): SpecialPay {
            return specialPay.copy(
                    amountGross = amount
            )
        }

        /**
         * Null and empty lists both give an empty set, and repeated currencies collapse, so two
         * payments in EUR and one in USD give a set of two.
         */
        fun getCurrencies(specialPays: List<SpecialPay>?): Set<Currency> {
            return if (specialPays == null || specialPays.isEmpty()) {
                emptySet()
            } else {
                specialPays.map { it.amountGross.currency }.toSet()
            }
        }
    }
}
