/*
 * Turns each auth token update into a downgrade, upgrade or refresh of the configuration's JWT,
 * chosen from the current credentials and the token. After a downgrade or upgrade it emits on
 * connectedRequests.
 */
package cow.config

import com.jakewharton.rxrelay3.PublishRelay
import alvarix.CowLog
import cow.communication.MessageSender

class ConfigService(
    private val messageSender: MessageSender,
    private val configuration: Configuration
) : ConfigRequests {

    /**
     * Holds no value, so only subscribers present at an upgrade or downgrade receive its Unit.
     */
    val connectedRequests: PublishRelay<Unit> = PublishRelay.create<Unit>()
    private val connectedRequest = { connectedRequests.accept(Unit) }

    override fun updateAuthToken(token: String?) {

        //2 token types possible:
        //-anonymous -> empty token
        //-jwt -> token length > 0

        when {
            // Cases are checked in order, e.g. credentials held and a null token downgrades, while
            // no credentials and "" only logs.
            configuration.hasUserCredentials && token.isNullOrEmpty() -> {
                downgradeConnection(configuration, connectedRequest, messageSender)
            }
            !configuration.hasUserCredentials && !token.isNullOrEmpty() -> {
                upgradeConnection(configuration, connectedRequest, token)
            }
            // Reached only with credentials already held, as the branch above takes the other
            // case.
            !token.isNullOrEmpty() -> {
                refreshToken(configuration, token)
            }
            else -> {
                CowLog.i(TAG, "Empty token provided but cow is already connected anonymously")
            }
        }
    }
}
