/*
 * Performs the three token transitions for the config service. Each one logs and changes the
 * configuration's JWT, and downgrades and upgrades then invoke the connected callback.
 */
@file:JvmName("ConfigServiceKt")

package cow.config

import alvarix.CowLog
import cow.communication.MessageSender

internal const val TAG = "ConfigService"

internal fun downgradeConnection(
    configuration: Configuration,
    connected: () -> Unit,
    messageSender: MessageSender
) {
    CowLog.i(TAG, "Empty token provided - Downgrading authenticated connect")
    configuration.clearJwt()
    messageSender.unsubscribeFromP2PMessages()
    // Runs last, so whatever it triggers sees a cleared JWT and P2P messages already unsubscribed.
    connected.invoke()
}

internal fun refreshToken(configuration: Configuration, token: String) {
    CowLog.i(TAG, "Another token provided - Refreshing JWT")
    // No callback here: the new JWT is read only when MQTT options are next built.
    configuration.updateJwt(token)
}

internal fun upgradeConnection(
    configuration: Configuration,
    connected: () -> Unit,
    jwtToken: String
) {
    CowLog.i(TAG, "New token provided - Upgrading anonymous connect")
    configuration.updateJwt(jwtToken)
    connected.invoke()
}
