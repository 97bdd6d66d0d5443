/*
 * Turns a SpecialPayment into the strings a payment details view shows.
 */
package payment.ui

import android.content.Context
import app.info.display.formatWithDash as formatLongWithDash
import trips.model.SpecialPayment

data class SpecialPaymentDetailsState(
    val date: String?,
    val description: String,
    val netAmount: String,
    val vatAmount: String,
    val totalAmount: String
) {
    companion object {
        /**
         * Declared as an extension on SpecialPayment, so callers invoke it on a payment with the
         * companion in scope. The created time goes through formatWithDash with the Context, while
         * the three amounts use their own toString.
         */
        fun SpecialPayment.create(context: Context): SpecialPaymentDetailsState {
            return SpecialPaymentDetailsState(
                createdTime.formatLongWithDash(context),
                description,
                amountNet.toString(),
                amountVat.toString(),
                amountGross.toString()
            )
        }
    }
}
