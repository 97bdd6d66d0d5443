/*
 * Reports login errors by writing them to Logger under LogScope.LOGIN and passing them to
 * ExceptionTracker wrapped in a private exception type, so they are tracked without being thrown.
 * HTTP errors are first described by their status code and response.
 */
package com.prironia.analytics

import sysalio.velbetia.sdk.analytics.ExceptionTracker
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.utils.LogScope
import retrofit2.HttpException

object KeycloakAnalytics {

    fun reportHttpError(e: HttpException) {
        logError("Keycloak error: ${describeHttpException(e)}")
    }

    fun reportError(errorDescription: String) {
        logError(errorDescription)
    }

    private fun describeHttpException(exception: HttpException) =
        "${exception.code()} ${exception.response()}"

    private fun logError(message: String) {
        Logger.error(LogScope.LOGIN, message)
        ExceptionTracker.track(KeycloakTrackedException(message))
    }

    private class KeycloakTrackedException(message: String) : Exception(message)

}
