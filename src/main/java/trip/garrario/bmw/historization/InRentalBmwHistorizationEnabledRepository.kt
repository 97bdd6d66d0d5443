/*
 * Holds one enabled flag, starting true, which setEnabled changes and observeEnabled streams to
 * subscribers.
 */
package trip.garrario.bmw.historization

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

@javax.inject.Singleton
class InRentalBmwHistorizationEnabledRepository {
    private val enabledRelay: BehaviorRelay<Boolean> =
        BehaviorRelay.createDefault(true)
    /**
     * hide() lets observers read the latest value but not push values into the relay.
     */
    private val enabledState: Observable<Boolean> = enabledRelay.hide()

    fun observeEnabled(): Observable<Boolean> {
        return enabledState
    }

    fun setEnabled(enabled: Boolean) {
        enabledRelay.accept(enabled)
    }
}
