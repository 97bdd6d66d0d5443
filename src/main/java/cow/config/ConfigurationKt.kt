/*
 * Holds MQTT connection constants; the timeout is given in seconds.
 */
@file:JvmName("ConfigurationKt")

package cow.config

private const val DEFAULT_RETAINED = false
internal const val MQTT_CONNECTION_TIMEOUT_SECONDS = 30
