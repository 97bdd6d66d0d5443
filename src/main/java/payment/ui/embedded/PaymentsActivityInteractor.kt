/*
 * Combines a refresh-in-progress flag with the enabled flag from the vehicle settings into one
 * observable state, and refreshes payment profiles and balances together. refresh() is the only
 * writer of the flag, so the state shows refreshing as true from the subscription to the merged
 * refresh until it finishes.
 */
package payment.ui.embedded

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import app.config.VehicleSettingsSource
import credits.ui.balances.BalancesInteractor
import io.reactivex.rxjava3.functions.BiFunction
import payment.profiles.domain.PaymentProfilesSource
import payment.ui.refresh.RefreshableView
import rx.observables.RefreshableObservable
import rx.observers.subscribeStrictly

class PaymentsActivityInteractor(
    paymentProfilesInteractor: PaymentProfilesSource,
    balancesInteractor: BalancesInteractor,
    user: VehicleSettingsSource
) {
    // Holds true while a refresh of the sources is in progress.
    private val refreshRelay = BehaviorRelay.createDefault<Boolean>(false)
    /**
     * refresh() refreshes every source in this list in parallel under the one flag.
     */
    private val sources: List<RefreshableView> =
        listOf(paymentProfilesInteractor, balancesInteractor)

    /**
     * combineLatest emits nothing until observeEnabled emits once; because the relay starts at
     * false, the first state then shows not refreshing.
     */
    val state: RefreshableObservable<PaymentsActivityState> =
        with(RefreshableObservable) {
            Observable
                .combineLatest(
                    refreshRelay,
                    user.observeEnabled(),
                    BiFunction { refreshing: Boolean, isLoggedIn: Boolean ->
                        PaymentsActivityState(refreshing, isLoggedIn)
                    }
                ).create()
        }

    /**
     * onErrorComplete turns a failed source into a completion, so one failure neither cancels the
     * other source nor leaves the flag stuck at true.
     */
    fun refresh() {
        // The merge completes only when every source's refresh completes or fails, so the flag
        // stays true until the slowest one finishes.
        Completable
            .merge(sources.map { view -> view.refreshEvents().onErrorComplete() })
            .doOnSubscribe { refreshRelay.accept(true) }
            .subscribeStrictly { refreshRelay.accept(false) }
    }

    data class PaymentsActivityState(
        val refreshing: Boolean,
        val isLoggedIn: Boolean,
    )
}
