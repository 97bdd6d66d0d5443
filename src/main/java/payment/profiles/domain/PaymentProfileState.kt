/*
 * Lists the states the payment profile display can take: hidden, loading, or one of three account
 * views that ProfileStateMapper builds from a TorbeRo.
 */
package payment.profiles.domain

import rental.accounts.data.model.Account
import rental.accounts.data.model.TorbeRo

sealed class PaymentProfileState {
    object Hidden : PaymentProfileState()
    object Loading : PaymentProfileState()
    data class ShowPaymentProfile(val account: Account) : PaymentProfileState()
    /**
     * Holds the whole ManyAccounts value rather than one account, so the view gets every account
     * of the list.
     */
    data class ShowPaymentProfileList(val accounts: TorbeRo.ShortTermTorbeRo.ManyAccounts) : PaymentProfileState()
    data class ShowPrebookedPaymentProfile(val account: Account) : PaymentProfileState()

}
