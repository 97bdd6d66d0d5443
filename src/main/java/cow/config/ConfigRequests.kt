/*
 * Declares the one request callers make to change the authentication token.
 */
package cow.config

interface ConfigRequests {
    fun updateAuthToken(token: String?)
}
