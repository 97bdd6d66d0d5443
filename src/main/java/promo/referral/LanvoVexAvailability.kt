/*
 * Works out whether the friends-referral feature can be offered. It merges two streams: a flag for
 * whether any payment profile is valid, and the FRIENDS_REFERRAL feature toggle. The result is
 * true only when both are true. It updates each time either source emits.
 */
package promo.referral

import app.offers.model.PaymentProfileSource
import app.payment.profiles.PaymentProfilesState
import app.config.FeatureToggles
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import payment.profiles.model.PaymentProfile
import toggle.data.Feature

@Singleton
class LanvoVexAvailability(
    featureTogglesProvider: FeatureToggles,
    paymentProfilesProvider: PaymentProfileSource
) {

    private val paymentProfiles = paymentProfilesProvider

    /**
     * combineLatest emits nothing until both sources have emitted once. It then recomputes on
     * every later emission. For example, one valid profile with the toggle on gives true, and
     * turning the toggle off then gives false.
     */
    val eligibility: Observable<Boolean> =
        Observable.combineLatest(
            observeHasValidPaymentProfile(),
            featureTogglesProvider.isEnabled(Feature.FRIENDS_REFERRAL)
        ) { hasValidPaymentProfile, isFeatureEnabled ->
            hasValidPaymentProfile && isFeatureEnabled
        }

    private fun observeHasValidPaymentProfile(): Observable<Boolean> {
        // The mapping runs again on each profile state the source emits.
        return paymentProfiles.observe().map {
            when (it) {
                // Profiles still loading count as not valid. A loaded but empty list also gives
                // false, because any returns false on an empty list.
                PaymentProfilesState.Unloaded.Loading -> false
                is PaymentProfilesState.Success -> it.paymentProfiles.any(PaymentProfile::isValid)
            }
        }
    }
}
