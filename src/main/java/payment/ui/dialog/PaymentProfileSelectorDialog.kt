/*
 * Builds a bottom-style dialog that lists accounts and reports the driverAccountId of the one
 * tapped.
 */
package payment.ui.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import core.views.R
import payment.ui.AccountArrayAdapter
import rental.accounts.data.model.Account
import view.dialog.DialogBuilderFactory

internal object PaymentProfileSelectorDialog {
    fun create(
        context: Context,
        accounts: List<Account>,
        onClick: (Long) -> Unit
    ): AppCompatDialog {
        val dialogBuilder = DialogBuilderFactory.create(
            context,
            DialogBuilderFactory.Style.ShareNowBottomDialog
        )
        dialogBuilder.setTitle(R.string.payment_profile_selector_title)
        val adapter = AccountArrayAdapter(context, accounts)
        // The adapter and the click handler share the same accounts list, so position which maps
        // directly to accounts[which]. For example, tapping the second row passes
        // accounts[1].driverAccountId to onClick.
        dialogBuilder.setAdapter(adapter) { _, which ->
            val account = accounts[which]
            onClick(account.driverAccountId)
        }
        return dialogBuilder.create()
    }
}
