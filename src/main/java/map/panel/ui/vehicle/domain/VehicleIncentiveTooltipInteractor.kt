/*
 * Decides which re-energizing tooltip, if any, to show for the last focused vehicle, and records
 * when the user dismisses one. state follows the driver's rental status and, outside a rental,
 * combines the thresholds, focused vehicle, enabled flag and dismissed-tips record into a
 * NavigationTarget. close writes to the same repository that state reads, so after a dismissal
 * state emits again and yields Unspecified for that fuel type.
 */
package map.panel.ui.vehicle.domain

import app.config.HowToProvider
import app.config.ReenergizeThresholdsProvider
import app.config.VehicleSettingsSource
import cow.lifecycle.CowDriverStateRepository
import io.reactivex.rxjava3.core.Observable
import app.incentive.IncentiveTipsDismissed
import app.incentive.NavigationTarget
import map.marker.vehicle.data.ReenergizeThresholds
import map.marker.vehicle.data.ReenergizeThresholds.ReenergizeIncentive
import model.Vehicle
import rx.model.Optional
import rx.model.toOptional
import vehicle.FuelType
import vehicle2.LastFocusedVehicleRepository

@dagger.Reusable
class VehicleIncentiveTooltipInteractor(
    private val userAccountManager: VehicleSettingsSource,
    private val reenergizingIncentiveThresholdProvider: ReenergizeThresholdsProvider,
    private val lastFocusedVehicleRepository: LastFocusedVehicleRepository,
    private val chargingInfoUrlProvider: HowToProvider,
    private val incentiveTipsDismissedRepository: IncentiveTipsDismissedRepository,
    private val cowDriverStateRepository: CowDriverStateRepository,
) {

    private companion object {

        /**
         * ELECTRIC reads the charge flag; every other fuel type reads the fuel flag.
         */
        private fun IncentiveTipsDismissed.isTipDismissed(
            fuelType: FuelType
        ) = when (fuelType) {
            FuelType.ELECTRIC -> chargeTipDismissed
            else -> fuelTipDismissed
        }
    }

    /**
     * defer builds the chain separately for each subscriber, and distinctUntilChanged drops a
     * target equal to the one just emitted, such as repeated Unspecified values.
     */
    val state: Observable<NavigationTarget> = Observable
        .defer {
            // switchMap disposes the previous inner stream whenever the rental status changes, so
            // a combined tooltip stream only runs while not in a rental.
            cowDriverStateRepository.isDriverInRentalObservable
                .switchMap { inRental ->
                    // No tooltip is shown while the driver is in a rental.
                    when {
                        inRental -> Observable.just<NavigationTarget>(NavigationTarget.Unspecified)
                        else -> Observable.combineLatest(
                            reenergizingIncentiveThresholdProvider.loadThresholds(),
                            lastFocusedVehicleRepository.observe(),
                            userAccountManager.observeEnabled(),
                            incentiveTipsDismissedRepository.observableGet()
                        ) { (thresholds), (vehicle), userLoggedIn, (tips) ->
                            when {
                                // combineLatest emits nothing until all four sources have emitted
                                // at least once; a missing threshold set or vehicle yields an
                                // empty Optional, which the map step turns into Unspecified.
                                thresholds != null
                                        && vehicle != null -> TooltipStatePrecursor(thresholds, vehicle, userLoggedIn, tips).toOptional()
                                else -> Optional.empty()
                            }
                        }
                            .map { (tooltipState) ->
                                if (tooltipState == null) return@map NavigationTarget.Unspecified

                                val (
                                    thresholds,
                                    vehicle,
                                    userLoggedIn,
                                    dismissedTips

                                ) = tooltipState

                                when {

                                    // A tip the user dismissed for this fuel type stays hidden.
                                    vehicle.fuelType.let { fuelType ->

                                        fuelType != null
                                                && dismissedTips != null
                                                && dismissedTips.isTipDismissed(fuelType)

                                    } -> NavigationTarget.Unspecified

                                    else -> when (thresholds.resolveIncentive(vehicle, userLoggedIn)) {

                                        // Fueling shows a target with no link, while charging
                                        // carries a URL from getLocationAlias for this vehicle.
                                        ReenergizeIncentive.FUELING -> NavigationTarget.ExternalTarget.ExternalNone
                                        ReenergizeIncentive.CHARGING -> NavigationTarget.ExternalTarget.ForElectric(
                                            url = chargingInfoUrlProvider.getLocationAlias(vehicle)
                                        )

                                        // NONE from resolveIncentive means no incentive applies,
                                        // so no tooltip is shown.
                                        ReenergizeIncentive.NONE -> NavigationTarget.Unspecified
                                    }
                                }
                            }
                    }
                }
        }
        .distinctUntilChanged()

    /**
     * put receives the stored record, which is null until something has been saved.
     */
    fun close(electric: Boolean) {
        incentiveTipsDismissedRepository.put { incentiveTipsDismissed ->
            when (incentiveTipsDismissed) {
                // With no record yet, one flag comes from electric and the other from its
                // negation, so exactly one is true, e.g. electric = true gives (true, false).
                null -> IncentiveTipsDismissed(electric, !electric)
                else -> when (electric) {
                    // An existing record keeps the other flag unchanged, so both tips can end up
                    // dismissed.
                    true -> incentiveTipsDismissed.copy(chargeTipDismissed = true)
                    false -> incentiveTipsDismissed.copy(fuelTipDismissed = true)
                }
            }
        }
    }

    /**
     * Groups the four combined values so the map step can unpack them; only the dismissed tips may
     * be null.
     */
    private data class TooltipStatePrecursor(
        val reenergizeThresholds: ReenergizeThresholds,
        val lastFocusedVehicle: Vehicle,
        val userLoggedIn: Boolean,
        val dismissedTips: IncentiveTipsDismissed?
    )
}
