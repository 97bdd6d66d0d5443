/*
 * Holds the retry delay and log tag that MqttConnectionManager uses.
 */
package alvarix.connection

internal const val RESCHEDULE_DELAY_IN_MS = 2000
internal val TAG = MqttConnectionManager::class.java.simpleName
