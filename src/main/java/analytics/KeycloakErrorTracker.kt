/*
 * Reports Keycloak login failures by logging them under the login scope and recording a tracked
 * exception with Crashlytics.
 */
package analytics

import androidUtils.LogScope
import javax.inject.Singleton
import retrofit2.HttpException
import app.logging3.Logger2
import shared.KeycloakAnalytics

@Singleton
class KeycloakErrorTracker : KeycloakAnalytics {

    override fun onHttpError(e: HttpException) {
        trackError("Keycloak error: ${describeHttpError(e)}")
    }

    override fun onError(errorDescription: String) {
        trackError(errorDescription)
    }

    /**
     * Joins the status code and the string form of the response, for example 401 followed by that
     * text.
     */
    fun describeHttpError(e: HttpException): String {
        val code = e.code()
        val body = e.response()

        return "$code $body"
    }

    fun trackError(errorDescription: String) {
        Logger2.error(
            LogScope.LOGIN,
            errorDescription
        )
        CrashReporter.recordException(KeycloakAnalytics.KeycloakTrackedException(errorDescription))
    }
}
