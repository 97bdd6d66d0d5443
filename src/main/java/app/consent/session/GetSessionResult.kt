/*
 * Outcome of fetching a session: success carries a GetSessionResponseStatus and failure carries a
 * GetSessionStatusErrorCode, so callers can branch exhaustively with when.
 */
package app.consent.session

import quariVan.provider.data.models.getSession.GetSessionResponseStatus
import quariVan.provider.data.models.getSession.GetSessionStatusErrorCode

sealed class GetSessionResult {
    data class Success(val status: GetSessionResponseStatus) : GetSessionResult()
    data class Error(val errorCode: GetSessionStatusErrorCode) : GetSessionResult()
}
