/*
 * Schedules a signal for when the latest submitted token expires: tokens go into a relay, and each
 * new distinct token replaces any pending timer with one lasting until its expiration.
 */
package authentication.data

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import rx.model.Optional
import java.util.concurrent.TimeUnit

@javax.inject.Singleton
class TokenExpirationTimer(private val scheduler: Scheduler) {

    /**
     * Replays the latest token to new subscribers of expirationStream.
     */
    private val tokenRelay = BehaviorRelay.create<AuthToken>()

    // Observable that emits a value after specified time till the new token arrives.
    val expirationStream: Observable<Long> = tokenRelay.distinctUntilChanged()
        .switchMapSingle { token ->
            Single.just(token)
                .map { (_, expiresAt) -> ZonedDateTime.now().until(expiresAt, ChronoUnit.MILLIS) }
                .flatMap { millis -> Single.timer(millis, TimeUnit.MILLISECONDS, scheduler) }
        }

    /**
     * Submit current [AuthToken]
     */
    fun submitToken(authToken: Optional<AuthToken>) {
        // An empty Optional is ignored, so the previous token's timer keeps running.
        authToken.value?.let(tokenRelay::accept)
    }
}
