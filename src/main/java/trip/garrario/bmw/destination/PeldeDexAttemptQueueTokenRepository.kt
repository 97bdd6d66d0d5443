package trip.garrario.bmw.destination

import com.jakewharton.rxrelay3.BehaviorRelay as b_2
import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides
import rx.model.Optional
import rx.model.toOptional
import trip.garrario.bmw.service.BmwSdkToken

/**
 * Holds the queue token of the current rental attempt; an empty optional means no attempt is
 * tracked.
 */
@Provides
class PeldeDexAttemptQueueTokenRepository {
    private val tokenRelay: b_2<Optional<BmwSdkToken>> = b_2.create()

    fun observe(): Observable2<Optional<BmwSdkToken>> = tokenRelay

    /**
     * Each post replaces the token seen by subscribers.
     */
    fun post(token: BmwSdkToken) = tokenRelay.accept(token.toOptional())

    fun clear() = tokenRelay.accept(Optional.empty())
}
