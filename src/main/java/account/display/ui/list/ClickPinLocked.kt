/*
 * Converts onClick into a parameterless callback whose every invocation sends the PIN_LOCKED
 * event.
 */
package account.display.ui.list

import account.display.ui.AccountViewState

private class ClickPinLocked(
    private val onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(AccountViewState.LoggedInState.ClickEvent.PIN_LOCKED)
    }
}
