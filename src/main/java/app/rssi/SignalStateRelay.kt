/*
 * Holds the current SignalState, starting at Idle, and republishes each emitted value; as a
 * BehaviorRelay it replays the latest state to each new observer.
 */
package app.rssi

import com.jakewharton.rxrelay3.BehaviorRelay
import extensions.guaranteedValue
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton

@Singleton
class SignalStateRelay {

    private val relay = BehaviorRelay.createDefault<SignalState>(SignalState.Idle)

    /**
     * The relay always has a value because it starts with Idle.
     */
    val state: SignalState
        get() = relay.guaranteedValue

    fun observeState(): Observable<SignalState> {
        return relay
    }

    fun emit(signal: SignalState) {
        relay.accept(signal)
    }
}
