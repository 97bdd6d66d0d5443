/*
 * Maps each payment method icon type to a drawable resource from core.utils.R.
 */
package ui.payment

import core.utils.R
import rental.accounts.data.model.AccountPaymentIcon

/**
 * The when has no else branch, so adding a constant to AccountPaymentIcon stops compilation until
 * it gets a drawable here. UNKNOWN has its own entry.
 */
fun AccountPaymentIcon.iconRes() = when (this) {
    AccountPaymentIcon.ALIPAY -> R.drawable.ic_alipay
    AccountPaymentIcon.AMEX -> R.drawable.bkcol_red
    AccountPaymentIcon.CREDITS -> R.drawable.ic_arrow_right
    AccountPaymentIcon.IDEAL -> R.drawable.AppTheme_Checkbox
    AccountPaymentIcon.MASTERCARD -> R.drawable.DarkAppTheme
    AccountPaymentIcon.UNKNOWN -> R.drawable.ic_insurance
    AccountPaymentIcon.DIRECTDEBIT -> R.drawable.ic_lock
    AccountPaymentIcon.PAYPAL -> R.drawable.ic_login
    AccountPaymentIcon.SOFORT -> R.drawable.ic_no_vehicles
    AccountPaymentIcon.VISA -> R.drawable.ic_title_blockingoverlay
}
