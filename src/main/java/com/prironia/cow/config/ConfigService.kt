/*
 * Handles auth token changes by choosing between a downgrade, an upgrade or a plain refresh. The
 * choice depends on whether credentials are already held and on whether the new token is empty.
 */
package com.prironia.cow.config

import com.prironia.android.alvarix.CowLog
import com.prironia.cow.communication.MessageSender
import com.jakewharton.rxrelay3.PublishRelay

class ConfigService(
    private val messageSender: MessageSender,
    private val configuration: Configuration
) : ConfigRequests {

    /**
     * Emits Unit after each upgrade or downgrade but not after a refresh, and subscribers only see
     * emissions made after they subscribe.
     */
    val connectedRequests: PublishRelay<Unit> = PublishRelay.create()
    private val connectedRequest = { connectedRequests.accept(Unit) }

    override fun updateAuthToken(newToken: String?) {
        when {
            configuration.hasUserCredentials && newToken.isNullOrEmpty() -> {
                downgradeConnection(configuration, connectedRequest, messageSender)
            }
            !configuration.hasUserCredentials && !newToken.isNullOrEmpty() -> {
                upgradeConnection(configuration, connectedRequest, newToken)
            }
            // This branch is reached only when credentials already exist and the new token is
            // non-empty.
            !newToken.isNullOrEmpty() -> {
                refreshToken(configuration, newToken)
            }
            else -> {
                CowLog.i(TAG, "Empty token provided but cow is already connected anonymously")
            }
        }
    }
}
