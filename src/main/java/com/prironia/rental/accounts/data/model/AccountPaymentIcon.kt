/*
 * Picks the drawable shown for an account's payment method. PAYPAL and DIRECTDEBIT payment types
 * map straight to their icons. Credit cards are matched to an icon by the card type's name.
 * Anything without a match ends at UNKNOWN.
 */
package com.prironia.rental.accounts.data.model

import androidx.annotation.Keep

import com.prironia.R
import com.prironia.android.alvarix.model.CowAccountCardType
import com.prironia.android.alvarix.model.CowAccountPaymentType
import com.prironia.utils.extension.isSameName

@Keep
enum class AccountPaymentIcon(val iconRes: Int) {
    VISA(R.drawable.ic_account_payment_visa),
    MASTERCARD(R.drawable.ic_account_payment_mastercard),
    AMEX(R.drawable.ic_account_payment_amex),
    DIRECTDEBIT(R.drawable.ic_account_payment_direct_debit),
    PAYPAL(R.drawable.ic_account_payment_paypal),
    UNKNOWN(R.drawable.ic_account_payment_unassigned);

    companion object {
        /**
         * cardType is only consulted for CREDITCARD; it is ignored for every other payment type.
         */
        fun parse(paymentType: CowAccountPaymentType, cardType: CowAccountCardType?): AccountPaymentIcon {
            return when (paymentType) {
                CowAccountPaymentType.PAYPAL -> PAYPAL
                CowAccountPaymentType.DIRECTDEBIT -> DIRECTDEBIT
                CowAccountPaymentType.CREDITCARD -> {
                    // Card types without a matching icon fall back to UNKNOWN.
                    val cardName = cardType?.name
                    // The fallback is found through the same isSameName check as the card lookup,
                    // and the exception fires only if no constant's name matches UNKNOWN's.
                    val unknownFallback = values().firstOrNull { isSameName(it.name, UNKNOWN.name) }
                        ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
                    // A null cardType short-circuits the match for every constant, so a credit
                    // card without a card type gets the fallback icon. Likewise, a card whose name
                    // isSameName pairs with VISA yields VISA.
                    values().firstOrNull { cardName != null && isSameName(it.name, cardName) } ?: unknownFallback
                }
                else -> UNKNOWN
            }
        }
    }
}
