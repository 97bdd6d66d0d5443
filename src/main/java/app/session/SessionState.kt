/*
 * Models a session flow as idle, success or one of two errors. Idle and generic errors carry a
 * progress flag, and both errors can carry a support contact.
 */
package app.session

import model.SupportContact

sealed class SessionState {

    data class Idle(val isInProgress: Boolean = false) : SessionState()

    data object Success : SessionState()

    sealed class ErrorState : SessionState() {
        data class Generic(
            val isInProgress: Boolean = false,
            val supportContact: SupportContact? = null
        ) : ErrorState()

        data class NoActiveSession(
            val supportContact: SupportContact? = null
        ) : ErrorState()
    }
}
