/*
 * Display states for the balance view: hidden, unavailable, or an amount.
 */
package credits.overview.ui

import model.Amount

sealed class UiState {
    object Hidden : UiState()
    object Unavailable : UiState()
    data class ShowBalance(
        val amount: Amount
    ) : UiState()
}
