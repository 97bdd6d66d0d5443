/*
 * Balance screen state: Empty before data arrives, or a balance with its card types.
 */
package credits.balances

import credits.ui.records.HowToCardTypes
import model.Balance

sealed class BalanceState {
    object Empty : BalanceState()
    data class ShowBalance(val balance: Balance, val howToCardTypes: List<HowToCardTypes>) :
        BalanceState()
}
