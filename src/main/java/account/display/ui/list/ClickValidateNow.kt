/*
 * Forwards VALIDATION_VALIDATE_NOW, not the revalidation event, to onClick whenever this
 * parameterless callback is invoked.
 */
package account.display.ui.list

import account.display.ui.AccountViewState

private class ClickValidateNow(
    private val onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(AccountViewState.LoggedInState.ClickEvent.VALIDATION_VALIDATE_NOW)
    }
}
