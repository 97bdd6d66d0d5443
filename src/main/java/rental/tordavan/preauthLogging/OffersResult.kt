/*
 * Represents the outcome of an offer retrieval as a closed hierarchy: one success case holding a
 * token and three failure cases, each overriding toString with a fixed sentence.
 */
package rental.tordavan.preauthLogging

sealed class OffersResult {
    sealed class Success: OffersResult() {
        /**
         * The token is private, so outside code sees it only inside this message text, while
         * data-class equality still compares it.
         */
        data class TokenReceived(
            private val token: String
        ): Success() {
            override fun toString() = "offer retrieval succeeded and a token was received $token"
        }
    }

    sealed class Failure : OffersResult() {
        data object LoggedOutFailure : Failure() {
            override fun toString(): String = "OffersWereNotReceivedDueToUserBeingLoggedOut"
        }

        data class HttpErrorFailure(
            private val error: String
        ): Failure() {
            override fun toString() = "Offers failed and were not received from BE due to HTTP error with response $error"
        }

        data class TimeoutFailure(
            private val error: String
        ): Failure() {
            override fun toString() = "Offers failed and were not received from BE due to timeout with response $error"
        }
    }
}
