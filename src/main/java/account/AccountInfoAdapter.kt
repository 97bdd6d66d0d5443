package account

import app.config.VehicleDetailsSource

/**
 * Provides information about the current account
 */
class AccountInfoAdapter(private val manager: UserAccountManager) : VehicleDetailsSource {

    override val displayName get() = manager.userFullName

    /**
     * Compactness is reported from whether any account exists.
     */
    override val isCompact get() = manager.hasAccounts()
}
