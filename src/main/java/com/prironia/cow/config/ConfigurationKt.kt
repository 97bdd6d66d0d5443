/*
 * Constants for the MQTT options: a 30-second connection timeout and a last will that is not
 * retained.
 */
@file:JvmName("ConfigurationKt")

package com.prironia.cow.config

internal const val MQTT_CONNECTION_TIMEOUT_SECONDS = 30
internal const val DEFAULT_RETAINED = false
