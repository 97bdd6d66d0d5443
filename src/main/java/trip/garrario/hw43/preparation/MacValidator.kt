/*
 * Declares the single check that decides whether a MAC string is accepted.
 */
package trip.garrario.hw43.preparation

interface MacValidator {
    fun isValidMac(mac: String): Boolean
}
