/*
 * Holds the current phase of the COW connection attempt in a relay and exposes it as a stream.
 * Each on* method logs and pushes one fixed CowConnectionAttemptState. Nothing here enforces an
 * order between these calls, so the last call wins.
 */
package cow.lifecycle

import androidUtils.LogScope

import javax.inject.Singleton

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Observable

import app.logging3.LogScope2
import app.logging3.Logger2

import rx.extensions.wrapWithScheduler

@Singleton
class CowConnectionAttemptStateInteractor {

    /**
     * Serialized so the on* methods may be called from several threads; it starts at
     * NotConnecting, and as a behavior relay it hands its latest value to each new subscriber.
     */
    private val stateRelay = BehaviorRelay.createDefault<CowConnectionAttemptState>(CowConnectionAttemptState.NotConnecting).toSerialized()

    /**
     * Built once; the same state pushed twice in a row is not emitted again.
     */
    val distinctState: Observable<CowConnectionAttemptState> =
            stateRelay.distinctUntilChanged().wrapWithScheduler()

    fun onAnonymousConnectionAttemptSuccessful() {
        Logger2.trace(SCOPE, "onAnonymousConnectionAttemptSuccessful")
        stateRelay.accept(CowConnectionAttemptState.DoneAnonymous)
    }

    fun onConnectionAttemptSuccessful() {
        Logger2.trace(SCOPE, "onConnectionAttemptSuccessful")
        stateRelay.accept(CowConnectionAttemptState.Done)
    }

    fun onStartConnectionAttempt() {
        Logger2.trace(SCOPE, "onStartConnectionAttempt")
        stateRelay.accept(CowConnectionAttemptState.InProgress)
    }

    fun onStartReceivingConfiguration() {
        Logger2.trace(SCOPE, "onStartReceivingConfiguration")
        stateRelay.accept(CowConnectionAttemptState.ReceivingConfiguration)
    }

    fun onStopConnectionAttempt() {
        Logger2.trace(SCOPE, "onStopConnectionAttempt")
        stateRelay.accept(CowConnectionAttemptState.NotConnecting)
    }

    private companion object {
        private val SCOPE = LogScope2("CowConnectionAttemptStateProvider", LogScope.COW_INTERNAL)
    }
}
