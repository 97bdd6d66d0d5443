@file:JvmName("MessageSenderKt")

package cow.communication

import java.util.Random

// The CONNECT message means that the client requests a connection to a server.

/**
 * The QOS (Quality of Service) of SUBSCRIBE message has a value of 1 (at least once).
 */
private const val SUBSCRIPTION_QOS = 1

/** QOS_2 - this is MQTT QOS with value 2, which means that a MQTT message will be delivered exactly once. */
const val DEFAULT_QOS = MQTT_QOS.QOS_2

/**
 * Use this value of QOS for a retained message.
 */
private const val RETAINED_QOS = MQTT_QOS.QOS_0

/**
 * The alphabet used for generating random ids. Uses numbers and English letters: both small and capital.
 */
private const val idAlphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

/**
 * Generates a random id from characters of [idAlphabet].
 * @param length length of the generated id.
 */
private fun randomId(length: Int = 8): String {
    // A new java.util.Random is created on every call; it is not a cryptographic generator, so ids
    // are unique only by chance.
    val rand = Random()

    // Each of the length characters is drawn independently from 62 symbols, so the default 8 gives
    // 62^8 possible ids; a length of 0 or less yields an empty string.
    return (1..length)
            .map { rand.nextInt(idAlphabet.length).let { idAlphabet[it] } }
            .joinToString("")
}

private const val TAG = "MessageSender"

private const val CONNECT_QOS = 1
