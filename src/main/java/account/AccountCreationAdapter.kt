/*
 * Adapts a UserAccountManager to the AccountAuthenticator interface by forwarding account
 * registration and the support check straight to the injected manager.
 */
package account

import authenticator.AccountAuthenticator
import communication.api.authenticated.dto.AuthResponseDto

class AccountCreationAdapter(private val manager: UserAccountManager) : AccountAuthenticator {

    override fun createAccountBundle(
        accountType: String,
        personalData: PersonalData,
        legalEntityId: Int,
        customerUuid: String,
        response: AuthResponseDto
    ) = manager.registerAccount(accountType, personalData, legalEntityId, customerUuid, response)

    /**
     * Support comes from the manager's hasAccounts() result, not from any argument passed to
     * createAccountBundle.
     */
    override fun isSupported(): Boolean = manager.hasAccounts()
}
