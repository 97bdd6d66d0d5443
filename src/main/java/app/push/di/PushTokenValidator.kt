/*
 * A stored push token is outdated when it was built for an older app version or is empty.
 */
package app.push.di

import push.data.PushTokenDetails

fun isOutdated(currentTokenDetails: PushTokenDetails, currentAppVersion: Int) =
    currentTokenDetails.generatedVersion < currentAppVersion ||
        currentTokenDetails.token.length == 0
