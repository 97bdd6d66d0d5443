/*
 * Combines the enabled flag from VehicleSettingsSource with the profile stream to produce
 * PaymentProfilesState values. While the flag is true, each profile list arrives as Success. While
 * it is false, one Loading value is emitted.
 */
package app.payment.profiles

import javax.inject.Singleton
import app.config.VehicleSettingsSource
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import payment.profiles.model.PaymentProfile
import rx.extensions.shareReplay

@Singleton
class PaymentProfilesStateProvider(
    userAccountManager: Lazy<VehicleSettingsSource>,
    loggedInUserPaymentProfilesProvider: PaymentProfilesProvider
) {
    /**
     * The settings source is resolved only when the first subscriber arrives, not at construction.
     */
    val paymentProfilesState: Observable<PaymentProfilesState> = Observable.defer {
        create(userAccountManager.get().observeEnabled(), loggedInUserPaymentProfilesProvider.paymentProfiles)
    }.shareReplay()

    companion object {
        fun create(
            userLoginStatus: Observable<Boolean>,
            paymentProfilesObservable: Observable<List<PaymentProfile>>,
        ): Observable<PaymentProfilesState> =
            selectByLoginStatus(
                userLoginStatus,
                mapToState(paymentProfilesObservable),
                Observable.just(PaymentProfilesState.Unloaded.Loading)
            )

        // Follows onTrue while the login status is true, otherwise onFalse.
        private fun <T> selectByLoginStatus(
            loginStatus: Observable<Boolean>,
            onTrue: Observable<out T>,
            onFalse: Observable<out T>
        ): Observable<T> {
            // switchMap drops the previous inner stream on each new flag. For example, flags true
            // then false give Success(list) followed by Loading, and a later true subscribes to
            // onTrue again.
            return loginStatus.switchMap { if (it) onTrue else onFalse }
        }

        // Errors from the profile stream are not turned into a state; map passes them straight to
        // the subscriber.
        private fun mapToState(
            paymentProfilesObservable: Observable<List<PaymentProfile>>,
        ): Observable<PaymentProfilesState> =
            paymentProfilesObservable
                .map(PaymentProfilesState::Success)
    }
}
