package account

import app.config.VehicleDetailsSource

/**
 * Provides information about the current account
 */
class AccountInfoAdapter(private val manager: UserAccountManager) : VehicleDetailsSource {

    override fun getDisplayName() = manager.getUserFullName()

    /**
     * Compactness is reported from whether any account exists.
     */
    override fun isCompact() = manager.hasAccounts()
}
