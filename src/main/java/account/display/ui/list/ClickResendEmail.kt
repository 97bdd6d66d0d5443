/*
 * Pre-binds RESEND_EMAIL to onClick, so callers that expect a plain () -> Unit can trigger it.
 */
package account.display.ui.list

import account.display.ui.AccountViewState

private class ClickResendEmail(
    private val onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(AccountViewState.LoggedInState.ClickEvent.RESEND_EMAIL)
    }
}
