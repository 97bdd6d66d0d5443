/*
 * Models the embedded payment-profiles UI as one of four states: an initial wait, loaded profiles,
 * loaded but empty, or dismissed.
 */
package payment.ui.embedded

import payment.profiles.model.PaymentProfile

sealed class PaymentProfilesState {
    sealed class Waiting : PaymentProfilesState() {
        object Initial : Waiting()
    }
    sealed class Loaded : PaymentProfilesState() {
        data class LoadedPayments(val paymentProfiles: List<PaymentProfile>) : Loaded()

        object Empty : Loaded()
    }

    object Dismissed : PaymentProfilesState()
}
