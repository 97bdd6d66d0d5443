package device

import app.logging3.LogScope2

/**
 * Log scopes of the device SDK's connection and Bluetooth layers, below the Cloudboxx SDK's scope.
 */
object LogTag {
    val Cloudboxx: LogScope2 = CloudboxxLogTag
    val CONNECTION: LogScope2 = LogScope2("CONNECTION", CloudboxxLogTag)
    val BLUETOOTH: LogScope2 = LogScope2("BLUETOOTH", CloudboxxLogTag)
}
