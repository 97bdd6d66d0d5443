/*
 * Outcome of ending a session: a plain success, or an error holding an EndSessionErrorCode.
 */
package app.consent.session

import quariVan.provider.data.models.endSession.EndSessionErrorCode

sealed class EndSessionResult {
    data object Success : EndSessionResult()
    data class Error(val errorCode: EndSessionErrorCode) :
        EndSessionResult()

}
