/*
 * Keeps the current VIN in a relay that starts out empty and replays its latest value to each new
 * observer; setVin wraps the value, null included, with toOptional.
 */
package trip.garrario.bmw

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import rx.model.toOptional

@javax.inject.Singleton
class VinHolder {
    private val vinRelay: BehaviorRelay<Optional<String>> = BehaviorRelay.createDefault(Optional.empty())

    /**
     * Consecutive values that compare equal are emitted only once.
     */
    fun observeVin(): Observable<Optional<String>> = vinRelay.distinctUntilChanged()

    fun setVin(vin: String?) {
        vinRelay.accept(vin.toOptional())
    }
}
