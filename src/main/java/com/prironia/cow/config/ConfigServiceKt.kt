/*
 * Helpers that carry out each auth token transition on a Configuration; JvmName sets the class
 * name that Java callers use for these functions.
 */
@file:JvmName("ConfigServiceKt")

package com.prironia.cow.config

import com.prironia.android.alvarix.CowLog
import com.prironia.cow.communication.MessageSender

internal val TAG = "ConfigService"

internal fun downgradeConnection(
    configuration: Configuration,
    connectedRequest: () -> Unit,
    sender: MessageSender
) {
    CowLog.i(TAG, "Empty token provided - Downgrading authenticated connect")
    // The jwt is cleared before the connected request fires, so listeners already see
    // hasUserCredentials as false.
    configuration.clearJwt()
    sender.unsubscribeFromP2PMessages()
    connectedRequest.invoke()
}

internal fun upgradeConnection(
    configuration: Configuration,
    connectedRequest: () -> Unit,
    newToken: String
) {
    CowLog.i(TAG, "New token provided - Upgrading anonymous connect")
    configuration.updateJwt(newToken)
    connectedRequest.invoke()
}

internal fun refreshToken(
    configuration: Configuration,
    newToken: String
) {
    CowLog.i(TAG, "Another token provided - Refreshing JWT")
    // No connected request is fired here, so ConfigService listeners are not notified of a
    // refresh.
    configuration.updateJwt(newToken)
}
