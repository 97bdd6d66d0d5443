/*
 * Turns each consent call into a PreauthConsented action on the stream that invoke returns.
 */
package rental.offers

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import dagger.Reusable
import rental.tordavan.domain.model.TordaVanAction

/**
 * Emits [TordaVanAction.PreauthConsented] for every call of [consent].
 */
@Reusable
class PreauthConsentRelay
internal constructor() : () -> Observable<TordaVanAction> {
    // PublishRelay keeps no past values, so consent calls made before a subscription are not
    // delivered to it.
    private val relay = PublishRelay.create<TordaVanAction>()

    fun consent() = relay.accept(TordaVanAction.PreauthConsented)
    override fun invoke(): Observable<TordaVanAction> {
        return relay
    }

}
