/*
 * Outcome of starting a session: a plain success, or an error holding a StartSessionErrorCode.
 */
package app.consent.session

import quariVan.provider.data.models.startSession.StartSessionErrorCode

sealed class StartSessionResult {
    data object Success : StartSessionResult()
    data class Error(val errorCode: StartSessionErrorCode) : StartSessionResult()
}
