/*
 * Reports loyalty availability by combining the stored enabled flag with
 * LoyaltyEnabledObservable's flag.
 */
package loyalty2

import app.loyalty.di.LoyaltyEnabledObservable
import app.loyalty.di.LoyaltyNotificationStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class LoyaltyAvailabilityUseCase(
    private val repository: LoyaltyNotificationStorage,
    private val loyaltyAvailability: LoyaltyEnabledObservable,
){
    fun refresh(){
        repository.resetNotification()
    }
    /**
     * combineLatest waits until both sources have emitted once, then emits true only while both
     * latest values are true.
     */
    fun availability(): Observable<Boolean> =
        Observable.combineLatest(
            repository.observeEnabled(),
            loyaltyAvailability.enabled,
            BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> t1 && t2 },
        )
}
