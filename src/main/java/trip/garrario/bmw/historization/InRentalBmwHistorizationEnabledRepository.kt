package trip.garrario.bmw.historization

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable as o_2

@javax.inject.Singleton
class InRentalBmwHistorizationEnabledRepository {
    /**
     * Starts enabled, so historization is on until setEnabled(false) is called; new subscribers
     * get the latest value at once.
     */
    private val enabledRelay: BehaviorRelay<Boolean> =
        BehaviorRelay.createDefault(true)
    /**
     * Exposed hidden so callers can only change the state through setEnabled.
     */
    private val enabledState: o_2<Boolean> = enabledRelay.hide()

    fun observeEnabled(): o_2<Boolean> {
        return enabledState
    }

    fun setEnabled(enabled: Boolean) {
        enabledRelay.accept(enabled)
    }
}
