/*
 * Holds the latest queue token, or an explicit empty value, in a relay that replays the last value
 * to each new subscriber.
 */
package trip.garrario.bmw.destination

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.bmw.service.BmwSdkToken

@Singleton
class PeldeDexAttemptQueueTokenRepository {
    /**
     * Created without an initial value, so observers receive nothing until the first post or
     * clear.
     */
    private val tokenRelay: BehaviorRelay<Optional<BmwSdkToken>> = BehaviorRelay.create()

    fun observe(): Observable<Optional<BmwSdkToken>> = tokenRelay

    fun post(token: BmwSdkToken) = tokenRelay.accept(token.toOptional())

    fun clear() = tokenRelay.accept(Optional.empty())
}
