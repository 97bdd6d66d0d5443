/*
 * Adapts the shared click handler into a no-argument callback that always reports CALL_US when
 * invoked.
 */
package account.display.ui.list

import account.display.ui.AccountViewState

private class ClickCallUs2(
    private val onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(AccountViewState.LoggedInState.ClickEvent.CALL_US)
    }
}
