/*
 * Binds the CALL_US event to onClick, giving a callback that needs no arguments from its caller.
 */
package account.display.ui.list

import account.display.ui.AccountViewState

private class ClickCallUs8(
    private val onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(AccountViewState.LoggedInState.ClickEvent.CALL_US)
    }
}
