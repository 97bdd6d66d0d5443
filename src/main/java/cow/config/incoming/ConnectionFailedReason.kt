/*
 * Reasons delivered on the connection failure stream to its subscribers.
 */
package cow.config.incoming

enum class ConnectionFailedReason {
    NOT_AUTHORIZED,
    TOKEN_EXPIRED,
    TOKEN_INVALID,
}
