/*
 * Sealed hierarchy of session outcomes: loading, success, and error variants that each carry a
 * support contact and the specific cause. Every state exposes a timeStamp, so when-expressions
 * over the hierarchy stay exhaustive.
 */
package app.session

import cow.communication.events.fromServer.ChargingSessionStatus
import quariVan.provider.data.models.getSession.GetSessionResponseStatus
import quariVan.provider.data.models.getSession.GetSessionStatusErrorCode
import model.SupportContact

sealed class SessionState2 {
    /**
     * Every subclass overrides this default of 0 through its constructor property. Data-class
     * equality includes it, so two states of the same kind with different timestamps are not
     * equal.
     */
    open val timeStamp: Long = 0L

    data class Loading(override val timeStamp: Long = 0L) : SessionState2()

    data class Success(override val timeStamp: Long = 0L) : SessionState2()

    /**
     * Grouping the errors under one sealed parent lets callers read supportContact without
     * matching on the specific cause.
     */
    sealed class ErrorState : SessionState2() {
        abstract val supportContact: SupportContact

        /**
         * CowError and HTTPError require an explicit timeStamp, while the other variants default
         * it to 0.
         */
        data class CowError(
            override val supportContact: SupportContact,
            val state: ChargingSessionStatus,
            override val timeStamp: Long
        ) : ErrorState()

        data class SessionError(
            override val supportContact: SupportContact,
            val state: GetSessionResponseStatus,
            override val timeStamp: Long = 0L
        ) : ErrorState()

        data class HTTPError(
            override val supportContact: SupportContact,
            val errorCode: GetSessionStatusErrorCode,
            override val timeStamp: Long
        ) : ErrorState()

        data class Timeout(
            override val supportContact: SupportContact,
            override val timeStamp: Long = 0L
        ) : ErrorState()
    }
}
