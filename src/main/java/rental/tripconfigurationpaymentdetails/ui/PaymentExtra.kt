/*
 * Closed set of payment-entry decorations: none, an offers icon with nullable package minutes, or
 * a given icon.
 */
package rental.tripconfigurationpaymentdetails.ui

import pricing.data.Icon

sealed interface PaymentExtra {

    object NoExtra : PaymentExtra
    data class OffersIconExtra(val packageDurationMinutes: Int?) : PaymentExtra
    data class ExtrasIconExtra(val icon: Icon) : PaymentExtra

}
