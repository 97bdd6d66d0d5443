/*
 * Maps an account's payment type to the icon shown for it. For card or SEPA payments, parse also
 * uses the card or SEPA subtype. parse is an exhaustive when over PaymentType, so a new
 * PaymentType constant will not compile until it is mapped here.
 */
package rental.accounts.data.model

import androidx.annotation.Keep
import alvarix.model.CowAccountCardType
import alvarix.model.CowAccountSepaType
import payment.data.dto.PaymentType

@Keep
enum class AccountPaymentIcon {
    ALIPAY,
    CREDITS,
    VISA,
    MASTERCARD,
    AMEX,
    DIRECTDEBIT,
    PAYPAL,
    IDEAL,
    SOFORT,
    UNKNOWN;

    companion object {
        fun parse(
            paymentType: PaymentType,
            cardType: CowAccountCardType,
            sepaType: CowAccountSepaType
        ): AccountPaymentIcon {
            return when (paymentType) {
                PaymentType.AMEX -> AMEX
                PaymentType.MASTERCARD -> MASTERCARD
                PaymentType.VISA -> VISA
                PaymentType.DIRECTDEBIT -> DIRECTDEBIT
                PaymentType.PAYPAL -> PAYPAL
                // For CREDITCARD the brand comes from cardType, so CREDITCARD with VISA gives
                // VISA. cardType and sepaType are ignored for every other payment type.
                PaymentType.CREDITCARD -> when (cardType) {
                    CowAccountCardType.AMEX -> AMEX
                    CowAccountCardType.MASTERCARD -> MASTERCARD
                    CowAccountCardType.VISA -> VISA
                    CowAccountCardType.UNKNOWN -> UNKNOWN
                }
                PaymentType.STRIPE_SEPA -> when (sepaType) {
                    CowAccountSepaType.IDEAL -> IDEAL
                    CowAccountSepaType.SOFORT -> SOFORT
                    // an unknown SEPA type falls back to direct debit
                    CowAccountSepaType.UNKNOWN -> DIRECTDEBIT
                }
                PaymentType.IDEAL -> IDEAL
                PaymentType.SOFORT -> SOFORT
                PaymentType.CREDITS -> CREDITS
                PaymentType.ALIPAY -> ALIPAY
                // WITHDRAWAL reuses the direct debit icon, while INVOICE and UNKNOWN have no icon
                // of their own.
                PaymentType.WITHDRAWAL -> DIRECTDEBIT
                PaymentType.INVOICE, PaymentType.UNKNOWN -> UNKNOWN
            }
        }
    }
}
