/*
 * Holds the time window, in milliseconds, that GarraRioLogger uses to spot rapid requests.
 */
@file:JvmName("GarraRioLoggerKt")

package com.prironia.cow.client

internal const val BUFFER_TO_LOG_EVENTS_MILLIS = 1000
