/*
 * Sends REVALIDATION_VALIDATE_NOW through onClick each time this argument-free callback runs,
 * unlike the VALIDATION_VALIDATE_NOW adapter.
 */
package account.display.ui.list

import account.display.ui.AccountViewState

private class ClickRevalidateNow(
    private val onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(AccountViewState.LoggedInState.ClickEvent.REVALIDATION_VALIDATE_NOW)
    }
}
