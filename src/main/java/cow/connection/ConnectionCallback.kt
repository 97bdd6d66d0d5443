/*
 * Acts as an event hub for connection state. Producers call the plain methods to publish changes,
 * and consumers subscribe through the ConnectionResponses streams. Each kind of event has its own
 * PublishRelay, which is exposed as a Flowable with a buffering backpressure strategy. A
 * PublishRelay keeps no history, so a subscriber only sees events published after it subscribes,
 * and the streams never complete or error.
 */
package cow.connection

import com.jakewharton.rxrelay3.PublishRelay

import alvarix.CowLog

import cow.config.incoming.ConnectionFailedReason

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

class ConnectionCallback : ConnectionResponses {
    private val connectionFailedEvents = PublishRelay.create<ConnectionFailedReason>()
    private val connectedWithAuth = PublishRelay.create<Unit>()
    private val connectedAnonymousEvents = PublishRelay.create<Unit>()
    private val updateNecessaryEvents = PublishRelay.create<Unit>()
    private val disconnectedEvents = PublishRelay.create<Unit>()
    /**
     * Puts the same NOT_AUTHORIZED value on the failure stream as connectionFailed would, but logs
     * it at error level.
     */
    fun authConnectionNotAuthorized() {
        CowLog.e(TAG, "Authentication failure.")
        val reason = ConnectionFailedReason.NOT_AUTHORIZED
        connectionFailedEvents.accept(reason)
    }

    fun connectedAnonymously() {
        CowLog.i(TAG, "Sending connected anonymous event.")
        connectedAnonymousEvents.accept(Unit)
    }

    fun connectedWithAuth() {
        CowLog.i(TAG, "Sending connected with auth event.")
        connectedWithAuth.accept(Unit)
    }

    override fun anonymousConnectionEvents(): Flowable<Unit> {
        // BUFFER queues events without bound for slow subscribers instead of dropping them.
        return connectedAnonymousEvents.toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun connectionEvents(): Flowable<Unit> {
        return connectedWithAuth.toFlowable(BackpressureStrategy.BUFFER)
    }

    fun connectionFailed(reason: ConnectionFailedReason) {
        CowLog.i(TAG, "Sending ConnectionFailed with reason=$reason")
        connectionFailedEvents.accept(reason)
    }

    override fun connectionFailures(): Flowable<ConnectionFailedReason> {
        return connectionFailedEvents.toFlowable(BackpressureStrategy.BUFFER)
    }

    fun disconnected() {
        CowLog.i(TAG, "Sending Disconnected event.")
        disconnectedEvents.accept(Unit)
    }

    override fun disconnections(): Flowable<Unit> {
        return disconnectedEvents.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Unlike the other publishers, this one emits without logging.
     */
    fun updateNecessary() {
        updateNecessaryEvents.accept(Unit)
    }

    override fun updateNecessaryEvents(): Flowable<Unit> {
        return updateNecessaryEvents.toFlowable(BackpressureStrategy.BUFFER)
    }

    companion object {
        private val TAG = "ConnectionCallback"
    }
}
