/*
 * Registers a handler for the "ACTION_SHOW_ACCOUNT_DELETION_REQUESTED" intent action. When
 * triggered, it shows a bottom dialog telling the user that account deletion was requested, with a
 * title, message, image and a single confirm button.
 */
package deeplink

import scopes.Injectable
import feature.deeplinks.R
import view.dialog.DialogBuilderFactory

@Injectable
class AccountDeletionConfirmationDeeplink() : DeeplinkHandler {

    /**
     * The intent argument is ignored, so every intent with this action shows the same dialog and
     * no extras are read or checked.
     */
    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) {
        // The tag passed to autoDismiss lets the scope identify this dialog; the only button is a
        // positive confirmation.
        registrar.registerIntentAction("ACTION_SHOW_ACCOUNT_DELETION_REQUESTED") { scope, _ ->
            with(scope) {
                DialogBuilderFactory.create(
                    context = scope.context,
                    style = DialogBuilderFactory.Style.ShareNowBottomDialog
                )
                    .setTitle(R.string.account_deletion_requested_title)
                    .setMessageRes(R.string.account_deletion_requested_message)
                    .setImageRes(R.drawable.account_deletion_requested_image)
                    .setPositiveButton(R.string.account_deletion_requested_confirm)
                    .show()
                    .autoDismiss("AccountDeletionConfirmationDeeplink")
            }
        }
    }
}
