@file:JvmName("MessageSenderKt")

package com.prironia.cow.communication

import java.util.Random

/**
 * Used for audit events, prepare end rental and the connected-vehicle subscriptions. Its value is
 * 0, lower than every other QoS here.
 */
internal const val RETAINED_QOS = 0

/**
 * Value 2, used for rental, booking and vehicle commands.
 */
internal const val DEFAULT_QOS = 2 // EXACTLY_ONCE

/**
 * Connect and disconnect messages use this value and bypass the connected check.
 */
internal const val CONNECT_QOS = 1 // AT_LEAST_ONCE

internal const val SUBSCRIPTION_QOS = 1 // AT_LEAST_ONCE

internal const val TAG = "MessageSender"

/**
 * 62 characters, so each ID character takes one of 62 values; an 8-character ID has 62^8
 * combinations.
 */
private const val idAlphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

// Generates a random ID (default length 8) containing digits, lowercase letters and
// uppercase letters only. Uses [Random] as RNG.
internal fun randomId(length: Int = 8): String {
    val random = Random()
    // A length of 0 or less yields an empty string, because the range is then empty.
    return (0 until length).map { idAlphabet[random.nextInt(idAlphabet.length)] }.joinToString("")
}
