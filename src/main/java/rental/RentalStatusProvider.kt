/*
 * Combines account, rental, location and feature-toggle streams into one shared boolean stream.
 * Each stage uses switchMap, so a new upstream value drops the inner stream chosen before it. An
 * enabled account leads to the driver rental state. No rental leads to the location state. A
 * non-empty last location leads to the debounced long-term carsharing toggle.
 */
package rental

import scopes.Injectable
import app.config.FeatureToggles
import app.config.VehicleSettingsSource
import dagger.Lazy
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Observable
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
    val rentalStatus: Observable<Boolean> = Observable.defer {
        // A disabled account maps straight to false, so rental, location and toggle sources are
        // not subscribed. distinctUntilChanged drops repeats that arise when switching inner
        // streams, such as false from the account stage followed by false from the rental stage.
        accountStatus().switchMap {
            if (it) {
                driverRentalStatus()
            } else {
                Observable.just(false)
            }
        }.distinctUntilChanged()
    }.shared()

    /**
     * A driver in a rental yields false without subscribing to location or toggles.
     */
    private fun driverRentalStatus(): Observable<Boolean> = cowDriverStateRepository.get().isDriverInRentalObservable.switchMap {
        if (it) {
            Observable.just(false)
        } else {
            cityStatus().switchMap {
                if (it) {
                    Observable.just(true)
                } else {
                    debouncedLongTermEnabled()
                }
            }
        }
    }

    private companion object {
    }

    /**
     * The emitted value's isEmpty is passed on, so an empty last location becomes true here and
     * the caller emits true directly.
     */
    private fun cityStatus(): Observable<Boolean> = currentCity.get().observeLastLocation().map { it.isEmpty }

    /**
     * Deduplicating before the debounce keeps repeated identical toggle values from restarting the
     * one-second timer.
     */
    private fun longTermCarsharingEnabled(): Observable<Boolean> = featureTogglesProvider.get().isEnabled(Feature.LONG_TERM_CARSHARING).distinctUntilChanged()

    private fun debouncedLongTermEnabled(): Observable<Boolean> = longTermCarsharingEnabled().debounce(1, TimeUnit.SECONDS, debounceScheduler)

    private fun accountStatus(): Observable<Boolean> = userAccountManager.get().observeEnabled()
}
