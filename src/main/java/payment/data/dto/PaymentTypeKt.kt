@file:JvmName("PaymentTypeKt")

package payment.data.dto

import android.content.Context

import commonutils.extension.repeatJoined

import feature.payment.R as AppStrings

import payment.profiles.model.PaymentProfile

/**
 * Four bullets stand in for hidden digits, matching the four real ones shown after them.
 */
private const val OBFUSCATED_CIRCLES = "••••"

/**
 * Null and UNKNOWN give an empty string; SOFORT and CREDITCARD show the enum name instead of a
 * resource string, and WITHDRAWAL and STRIPE_SEPA share the direct-debit label.
 */
fun PaymentType?.toText(context: Context): String = when (this) {
    PaymentType.VISA -> context.resources.getString(AppStrings.string.payment_visa)
    PaymentType.MASTERCARD -> context.resources.getString(AppStrings.string.payment_mastercard)
    PaymentType.AMEX -> context.resources.getString(AppStrings.string.payment_amex)
    PaymentType.ALIPAY -> context.resources.getString(AppStrings.string.payment_alipay)
    PaymentType.DIRECTDEBIT -> context.resources.getString(AppStrings.string.payment_direct_debit)
    PaymentType.WITHDRAWAL -> context.resources.getString(AppStrings.string.payment_direct_debit)
    PaymentType.INVOICE -> context.resources.getString(AppStrings.string.payment_invoice)
    PaymentType.PAYPAL -> context.resources.getString(AppStrings.string.payment_paypal)
    PaymentType.IDEAL -> context.resources.getString(AppStrings.string.payment_ideal)
    PaymentType.SOFORT -> name
    PaymentType.STRIPE_SEPA -> context.resources.getString(AppStrings.string.payment_direct_debit)
    PaymentType.CREDITS -> context.resources.getString(AppStrings.string.payment_credits)
    PaymentType.CREDITCARD -> name
    null -> ""
    PaymentType.UNKNOWN -> ""
}

/**
 * Every branch returns a drawable, so a null or unknown type still gets the default icon.
 */
fun PaymentType?.icon(): Int = when (this) {
    PaymentType.VISA -> AppStrings.drawable.ic_visa
    PaymentType.MASTERCARD -> AppStrings.drawable.ic_mastercard
    PaymentType.AMEX -> AppStrings.drawable.ic_amex
    PaymentType.ALIPAY -> AppStrings.drawable.ic_alipay
    PaymentType.DIRECTDEBIT -> AppStrings.drawable.ic_direct_debit
    PaymentType.WITHDRAWAL -> AppStrings.drawable.ic_withdrawal
    PaymentType.INVOICE -> AppStrings.drawable.ic_invoice
    PaymentType.PAYPAL -> AppStrings.drawable.ic_paypal
    PaymentType.IDEAL -> AppStrings.drawable.ic_ideal
    PaymentType.SOFORT -> AppStrings.drawable.ic_sofort
    PaymentType.STRIPE_SEPA -> AppStrings.drawable.ic_withdrawal
    PaymentType.CREDITS -> AppStrings.drawable.ic_credits
    PaymentType.CREDITCARD -> AppStrings.drawable.ic_payment_default
    null -> AppStrings.drawable.ic_payment_default
    PaymentType.UNKNOWN -> AppStrings.drawable.ic_payment_default
}

fun buildPaymentTitle(context: Context, paymentType: PaymentType?, profileNumber: String?): String {
    var text = paymentType.toText(context)
    if (paymentType != null) {
        when (paymentType) {
            // Only card types get a masked suffix, e.g. profileNumber "4111111111111234" gives
            // "<Visa label> •••• 1234"; a null number gives "•••• ••••".
            PaymentType.VISA, PaymentType.MASTERCARD, PaymentType.AMEX -> {
                // Show that this is an obfuscated number.
                val number = profileNumber?.takeLast(4) ?: OBFUSCATED_CIRCLES
                text += " $OBFUSCATED_CIRCLES $number"
            }
            else -> {}
        }
    }
    return text
}

/**
 * Other users' profiles, or ones with no type, show three bullet groups joined by spaces so no
 * payment detail is exposed.
 */
fun PaymentProfile.toText(context: Context): String = if (isOwnProfile && paymentType != null)
    buildPaymentTitle(context, paymentType, profileNumber)
else
    repeatJoined(OBFUSCATED_CIRCLES, 3, " ")
