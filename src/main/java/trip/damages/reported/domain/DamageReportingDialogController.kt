/*
 * Decides whether the damage-reporting dialog is shown during a rental, and in which form, as a
 * stream of DamageReportingDialogState. An outer eligibility flag gates the stream; it combines a
 * feature toggle, the driver's rental state and a check on the rented vehicle. While the flag is
 * true, an inner stream maps the stored TorreTixState and the vehicle to a Show variant or to
 * Hidden. saveState writes to the same storage that the inner stream reads.
 */
package trip.damages.reported.domain

import app.damage.reporting.TorreTixStorage
import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import app.config.FeatureToggles
import cow.lifecycle.CowDriverStateRepository
import scopes.Injectable
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2
import rx.extensions.filterNotEmpty as unwrapOptional
import toggle.data.Feature
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.data.TorreTixState.CLOSED_BY_USER
import trip.damages.reported.data.TorreTixState.DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY
import trip.damages.reported.data.TorreTixState.NO_DAMAGES_FOUND_WAS_SELECTED
import trip.damages.reported.model.DamageReportingDialogState
import java.util.concurrent.TimeUnit

@Injectable
class DamageReportingDialogController(
    private val rentedVehicleRepository: RentedVehicleRepository2,
    private val featureTogglesProvider: FeatureToggles,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val damageReportedStateRepository: TorreTixStorage,
    private val clockProvider: ClockProvider,
) {

    /**
     * Deferred so that each subscriber gets its own freshly built chain; nothing is shared or
     * replayed between subscribers.
     */
    private val dialogState: Observable<DamageReportingDialogState> = Observable.defer {
        buildDialogStateFlow()
    }

    fun getDialogState(): Observable<DamageReportingDialogState> = dialogState

    /**
     * Stores the user's outcome; combineDialogState turns a stored value into either Hidden or a
     * Mandatory dialog.
     */
    fun saveState(state: TorreTixState) {
        damageReportedStateRepository.put(state)
    }

    /**
     * A getter, so each use calls observe() again and gets its own stream, with empty values
     * dropped by filterNotEmpty.
     */
    private val rentedVehicleObservable: Observable<RentedVehicle> get() = rentedVehicleRepository.observe().unwrapOptional()

    private fun buildDialogStateFlow(): ObservableSource<DamageReportingDialogState> =
        Observable.combineLatest(
            featureTogglesProvider.isEnabled(Feature.WEBVIEW_MANDATORY_DAMAGE_REPORTING),
            cowDriverStateRepository.isDriverInRentalObservable,
            rentedVehicleObservable.map {
                // A null flag counts as false.
                val ignitionTurnedOn = it.hadEngineTurnedOnDuringRental == true
                // The clock is read only when the vehicle emits, so time passing on its own never
                // re-checks this; toMinutes truncates, e.g. 10 min 59 s gives 10.
                val rentalDurationMins = TimeUnit.MILLISECONDS.toMinutes(clockProvider.millis() - it.startTimestamp)
                // With the engine on, 11 minutes gives true and so makes the dialog ineligible; 10
                // minutes gives false, since the test is strictly greater.
                ignitionTurnedOn && rentalDurationMins > 10
            }.distinctUntilChanged(),
            { isFeatureEnabled, isDriverInRental, isFreeFloatingVehicleWithShortRental ->
                isFeatureEnabled && isDriverInRental && !isFreeFloatingVehicleWithShortRental
            }
        )
            .distinctUntilChanged()
            .switchMap { isEligibleToReportDamages ->
                if (isEligibleToReportDamages) {
                    // switchMap disposes this inner stream as soon as eligibility turns false and
                    // replaces it with a single Hidden.
                    combineDialogState()
                } else {
                    Observable.just(DamageReportingDialogState.Hidden)
                }
            }

    private fun combineDialogState(): Observable<DamageReportingDialogState> =
        Observable.combineLatest(
            damageReportedStateRepository.observableGet().distinctUntilChanged(),
            rentedVehicleObservable.distinctUntilChanged {
                // Only these three fields count as a change, so a change in locationId alone emits
                // no new state.
                Triple(it.vin, it.isStationBased, it.coordinates)
            },
            { (torreTixState), rentedVehicle ->
                when (torreTixState) {
                    null -> {
                        DamageReportingDialogState.Show.Initial(
                            rentedVehicle.vin,
                            rentedVehicle.isStationBased,
                            rentedVehicle.locationId,
                            rentedVehicle.coordinates,
                        )
                    }
                    // Closing the dialog does not dismiss it; it comes back as Mandatory.
                    CLOSED_BY_USER -> {
                        DamageReportingDialogState.Show.Mandatory(
                            rentedVehicle.vin,
                            rentedVehicle.isStationBased,
                            rentedVehicle.locationId,
                            rentedVehicle.coordinates,
                        )
                    }
                    NO_DAMAGES_FOUND_WAS_SELECTED,
                    DAMAGE_HAS_BEEN_REPORTED_SUCCESSFULLY,
                    -> DamageReportingDialogState.Hidden
                }
            }
        )

    companion object
}
