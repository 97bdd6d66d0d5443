/*
 * Turns each cancel call into a PreauthorizationCancelled action on the stream that invoke
 * returns.
 */
package rental.offers

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import dagger.Reusable
import rental.tordavan.domain.model.TordaVanAction

/**
 * Emits [TordaVanAction.PreauthorizationCancelled] for every call of [cancel].
 */
@Reusable
class PreauthCancelRelay
internal constructor() : () -> Observable<TordaVanAction> {
    // PublishRelay keeps no past values, so a cancel made before a subscriber arrives never
    // reaches that subscriber.
    private val relay = PublishRelay.create<TordaVanAction>()

    override fun invoke(): Observable<TordaVanAction> {
        return relay
    }
    fun cancel() = relay.accept(TordaVanAction.PreauthorizationCancelled)

}
