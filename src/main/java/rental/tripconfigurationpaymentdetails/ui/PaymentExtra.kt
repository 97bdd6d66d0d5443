package rental.tripconfigurationpaymentdetails.ui

import pricing.data.Icon

sealed interface PaymentExtra {

    object NoExtra : PaymentExtra
    /**
     * packageDurationMinutes may be null.
     */
    data class OffersIcon(val packageDurationMinutes: Int?) : PaymentExtra
    data class ExtrasIcon(val icon: Icon) : PaymentExtra

}
