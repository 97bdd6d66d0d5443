/*
 * Turns payment types into display text and drawable ids. toText looks up a localized label.
 * buildPaymentTitle adds a masked card suffix to that label for Visa, Mastercard and Amex.
 * PaymentProfile.toText shows that title only for the user's own profiles that have a type, and
 * masks every other profile.
 */
@file:JvmName("PaymentTypeKt")

package payment.data.dto

import android.content.Context

import commonutils.extension.repeatJoined

import feature.payment.R

import payment.profiles.model.PaymentProfile

private const val OBFUSCATED_CIRCLES = "••••"

/**
 * Some types share a label: WITHDRAWAL and STRIPE_SEPA reuse the direct debit string, SOFORT and
 * CREDITCARD return the enum name as it is, and null or UNKNOWN give an empty string.
 */
fun PaymentType?.toText(context: Context): String = when (this) {
    PaymentType.VISA -> context.resources.getString(R.string.payment_visa)
    PaymentType.MASTERCARD -> context.resources.getString(R.string.payment_mastercard)
    PaymentType.AMEX -> context.resources.getString(R.string.payment_amex)
    PaymentType.ALIPAY -> context.resources.getString(R.string.payment_alipay)
    PaymentType.DIRECTDEBIT -> context.resources.getString(R.string.payment_direct_debit)
    PaymentType.WITHDRAWAL -> context.resources.getString(R.string.payment_direct_debit)
    PaymentType.INVOICE -> context.resources.getString(R.string.payment_invoice)
    PaymentType.PAYPAL -> context.resources.getString(R.string.payment_paypal)
    PaymentType.IDEAL -> context.resources.getString(R.string.payment_ideal)
    PaymentType.SOFORT -> name
    PaymentType.STRIPE_SEPA -> context.resources.getString(R.string.payment_direct_debit)
    PaymentType.CREDITS -> context.resources.getString(R.string.payment_credits)
    PaymentType.CREDITCARD -> name
    null -> ""
    PaymentType.UNKNOWN -> ""
}

/**
 * STRIPE_SEPA shares the withdrawal icon, while CREDITCARD, null and UNKNOWN all fall back to the
 * default payment icon.
 */
fun PaymentType?.icon(): Int = when (this) {
    PaymentType.VISA -> R.drawable.ic_visa
    PaymentType.MASTERCARD -> R.drawable.ic_mastercard
    PaymentType.AMEX -> R.drawable.ic_amex
    PaymentType.ALIPAY -> R.drawable.ic_alipay
    PaymentType.DIRECTDEBIT -> R.drawable.ic_direct_debit
    PaymentType.WITHDRAWAL -> R.drawable.ic_withdrawal
    PaymentType.INVOICE -> R.drawable.ic_invoice
    PaymentType.PAYPAL -> R.drawable.ic_paypal
    PaymentType.IDEAL -> R.drawable.ic_ideal
    PaymentType.SOFORT -> R.drawable.ic_sofort
    PaymentType.STRIPE_SEPA -> R.drawable.ic_withdrawal
    PaymentType.CREDITS -> R.drawable.ic_credits
    PaymentType.CREDITCARD -> R.drawable.ic_payment_default
    null -> R.drawable.ic_payment_default
    PaymentType.UNKNOWN -> R.drawable.ic_payment_default
}

fun buildPaymentTitle(context: Context, paymentType: PaymentType?, profileNumber: String?): String {
    var text = paymentType.toText(context)
    if (paymentType != null) {
        when (paymentType) {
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
 * Profiles that belong to others, or have no type, never reveal a number; they pass the mask, a
 * count of 3 and a space separator to repeatJoined.
 */
fun PaymentProfile.toText(context: Context): String = if (isOwnProfile && paymentType != null)
    buildPaymentTitle(context, paymentType, profileNumber)
else
    repeatJoined(OBFUSCATED_CIRCLES, 3, " ")
