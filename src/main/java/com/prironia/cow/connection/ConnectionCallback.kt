/*
 * Acts as the hub for connection outcomes. Each notify method pushes a value into one of four
 * PublishRelays, and each ConnectionResponses override exposes one relay to subscribers with
 * BackpressureStrategy.BUFFER. ConfigResponses calls connectionFailed, and the disconnection
 * stream feeds the failOnDisconnection helpers.
 */
package com.prironia.cow.connection

import sysalio.velbetia.sdk.i40.g
import com.prironia.android.alvarix.CowLog
import com.prironia.cow.config.incoming.ConnectionFailedReason
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.BackpressureStrategy

class ConnectionCallback : ConnectionResponses {

    /**
     * authConnectionNotAuthorized and connectionFailed share this relay, so both feed the same
     * failure stream. A PublishRelay keeps no value, so an event sent before anyone subscribes is
     * lost.
     */
    private val connectionFailedEvents: PublishRelay<ConnectionFailedReason> = PublishRelay.Q1()
    private val connectedAnonymousEvents: PublishRelay<Unit> = PublishRelay.Q1()
    private val updateNecessaryEvents: PublishRelay<Unit> = PublishRelay.Q1()
    private val disconnectedEvents: PublishRelay<Unit> = PublishRelay.Q1()

    override fun connectionFailures(): g<ConnectionFailedReason> {
        return connectionFailedEvents.J1(BackpressureStrategy.BUFFER)
    }

    override fun anonymousConnectionEvents(): g<Unit> {
        return connectedAnonymousEvents.J1(BackpressureStrategy.BUFFER)
    }

    override fun disconnections(): g<Unit> {
        return disconnectedEvents.J1(BackpressureStrategy.BUFFER)
    }

    override fun updateNecessaryEvents(): g<Unit> {
        return updateNecessaryEvents.J1(BackpressureStrategy.BUFFER)
    }

    /**
     * Has the same effect as connectionFailed(NOT_AUTHORIZED), but logs at error level.
     */
    fun authConnectionNotAuthorized() {
        CowLog.e(TAG, "Authentication failure.")
        connectionFailedEvents.accept(ConnectionFailedReason.NOT_AUTHORIZED)
    }

    /**
     * This is the only notifier that logs nothing.
     */
    fun updateNecessary() {
        updateNecessaryEvents.accept(Unit)
    }

    fun connectedAnonymously() {
        CowLog.i(TAG, "Sending connected anonymous event.")
        connectedAnonymousEvents.accept(Unit)
    }

    fun connectionFailed(reason: ConnectionFailedReason) {
        CowLog.i(TAG, "Sending ConnectionFailed with reason=$reason")
        connectionFailedEvents.accept(reason)
    }

    fun disconnected() {
        CowLog.i(TAG, "Sending Disconnected event.")
        disconnectedEvents.accept(Unit)
    }

    companion object {
        private const val TAG = "ConnectionCallback"
    }


}
