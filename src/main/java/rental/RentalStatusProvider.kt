package rental

import scopes.Injectable
import app.config.FeatureToggles
import app.config.VehicleSettingsSource
import dagger.Lazy
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable as Observable2
import io.reactivex.rxjava3.core.Scheduler
import cow.lifecycle.CowDriverStateRepository
import java.util.concurrent.TimeUnit
import rx.extensions.shared
import toggle.data.Feature

@Injectable
class RentalStatusProvider(
    private val userAccountManager: Lazy<VehicleSettingsSource>,
    private val featureTogglesProvider: Lazy<FeatureToggles>,
    private val cowDriverStateRepository: Lazy<CowDriverStateRepository>,
    private val currentCity: Lazy<CurrentLocationSource>,
    private val debounceScheduler: Scheduler
    ) {

    // True while the account is enabled, the driver is not in a rental and either
    // no city is known or long-term carsharing is enabled.
    val rentalStatus: Observable2<Boolean> = Observable2.defer {
        // switchMap drops the driver stream whenever the account status emits again. While the
        // account is disabled, the result is false regardless of the other sources.
        accountStatus().switchMap {
            if (it) {
                driverRentalStatus()
            } else {
                Observable2.just(false)
            }
        }.distinctUntilChanged()
    }.shared()

    /**
     * A driver already in a rental always gets false. The city and toggle streams are only
     * subscribed while the driver is not in a rental.
     */
    private fun driverRentalStatus(): Observable2<Boolean> = cowDriverStateRepository.get().isDriverInRentalObservable.switchMap {
        if (it) {
            Observable2.just(false)
        } else {
            cityStatus().switchMap {
                if (it) {
                    Observable2.just(true)
                } else {
                    debouncedLongTermEnabled()
                }
            }
        }
    }

    private companion object {
    }

    /**
     * Emits true when the last known location is empty, meaning no city is known.
     */
    private fun cityStatus(): Observable2<Boolean> = currentCity.get().observeLastLocation().map { it.isEmpty }

    private fun longTermCarsharingEnabled(): Observable2<Boolean> = featureTogglesProvider.get().isEnabled(Feature.LONG_TERM_CARSHARING).distinctUntilChanged()

    /**
     * A toggle value is emitted only after one second passes without a newer one. Timing runs on
     * the injected scheduler, so it can be driven in tests.
     */
    private fun debouncedLongTermEnabled(): Observable2<Boolean> = longTermCarsharingEnabled().debounce(1, TimeUnit.SECONDS, debounceScheduler)

    private fun accountStatus(): Observable2<Boolean> = userAccountManager.get().observeEnabled()
}
