/*
 * Builds the body of a lazy-list item for a logged-in account: a notification block, a profile
 * block, a separator, an optional myDriverLicenseComposable block with its own separator, then
 * myAccountComposable. All data comes from one AccountData, and every clickable block gets the
 * same onClick, so clicks from any section reach one handler.
 */
package account.display.ui.list

import account.display.AccountData
import account.display.ui.AccountViewState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.I
import androidx.compose.runtime.T
import androidx.compose.runtime.U
import common.design.compose.elements.separator
import functions.ComposableFunction

private class AccountLoggedInItem(
    private val accountData: AccountData,
    private val onClick: (AccountViewState.LoggedInState.ClickEvent) -> Unit,
) : ComposableFunction<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0x51) == 0x10 && composer.j()) {
            composer.M()
            return
        }
        if (I()) {
            U(888489702, changed, -1, "account.display.ui.list.AccountLoggedInPage.<anonymous>.<anonymous> (AccountDetailsPage.kt:148)")
        }

        // Only normalNotifications reach this block, and it is given no click handler.
        notificationComposable(null, 0L, accountData.normalNotifications, composer, 512, 3)
        myProfileComposable(null, accountData.personalData, onClick, composer, 64, 1)
        separator(null, composer, 0, 1)
        composer.B(684537556)
        // With canUploadDL false, the block and its separator are both left out, so
        // myAccountComposable still follows exactly one separator.
        if (accountData.canUploadDL) {
            myDriverLicenseComposable(null, accountData, onClick, composer, 64, 1)
            separator(null, composer, 0, 1)
        }
        composer.T()
        myAccountComposable(
            null,
            accountData.canDeleteAccount,
            accountData.requestPinState,
            onClick,
            composer,
            0,
            1,
        )

        if (I()) {
            T()
        }
    }
}
