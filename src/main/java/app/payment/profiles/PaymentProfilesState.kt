/*
 * Payment profile loading is either Success with a list or the single Unloaded.Loading state.
 */
package app.payment.profiles

import payment.profiles.model.PaymentProfile

sealed class PaymentProfilesState {
    data class Success(val paymentProfiles: List<PaymentProfile>) : PaymentProfilesState()

    sealed class Unloaded : PaymentProfilesState() {
        object Loading : Unloaded()
    }
}
