/*
 * Shared limit of 5, as a Long, for service discovery.
 */
package com.melbebex.invers.bluetooth.connection.internal.model

internal const val DISCOVER_SERVICES_TIMEOUT_S = 5L
