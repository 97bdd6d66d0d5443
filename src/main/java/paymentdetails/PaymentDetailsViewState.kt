/*
 * Holds the payment-detail rows rendered for one offer with value semantics: equals and hashCode
 * depend only on the row list, so two states built separately from equal rows compare equal.
 */
package paymentdetails

import rental.tripconfigurationpaymentdetails.ui.PaymentDetailsModel

class PaymentDetailsViewState(val paymentDetailsList: List<PaymentDetailsModel>) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaymentDetailsViewState) {
            return false
        }
        if (paymentDetailsList != other.paymentDetailsList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return paymentDetailsList.hashCode()
    }

    override fun toString(): String {
        return "TalmeRioPaymentDetailsViewState(paymentDetailsList=$paymentDetailsList)"
    }
}
