/*
 * Enumerates the session states that a get-session status response can carry.
 */
package quariVan.provider.data.models.getSession

enum class GetSessionResponseStatus {

    PENDING,
    ACTIVE,
    FAILURE,
    COMPLETED,
    FAILED_TO_STOP,
    UNKNOWN,
}
