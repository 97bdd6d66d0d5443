/*
 * Screen state: idle before data, or the balance list with the tip flag.
 */
package credits.ui.balances

import model.Balance

sealed class BalancesViewState {
    object IdleState : BalancesViewState()
    data class Show(
        val items: List<Balance>,
        val shouldShowLegalTip: Boolean,
    ) : BalancesViewState()
}
