package shared

import retrofit2.HttpException

/**
 * A tracker that is used to monitor exceptions
 * from Keycloak.
 */
interface KeycloakAnalytics {

    /**
     * Exception carrying only a message, used to report Keycloak failures to the tracker.
     */
    class KeycloakTrackedException(message: String) : Exception(message)

    /**
     * Tracks an HTTP error.
     */
    fun onHttpError(e: HttpException)

    /**
     * Tracks an error by its description.
     */
    fun onError(errorDescription: String)
}
