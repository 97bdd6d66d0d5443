/*
 * Enumerates payment methods; PaymentTypeKt maps each constant, and also null, to a label and an
 * icon.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
enum class PaymentType {
    CREDITCARD,
    CREDITS,
    VISA,
    MASTERCARD,
    AMEX,
    ALIPAY,
    DIRECTDEBIT,
    WITHDRAWAL,
    INVOICE,
    PAYPAL,
    IDEAL,
    SOFORT,
    STRIPE_SEPA,
    UNKNOWN
}
