/*
 * Names authentication failures; NETWORK_ERROR is the only kind defined.
 */
package account.authentication

internal enum class AuthenticationError {

    NETWORK_ERROR

}
