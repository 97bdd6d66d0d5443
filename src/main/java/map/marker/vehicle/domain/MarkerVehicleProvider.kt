/*
 * Builds the marker models for map vehicles from seven live sources combined with combineLatest.
 * The sources are the filtered vehicles from MapVehicleStream, the selected vehicle, the enabled
 * filters, the route caption, the reenergize thresholds, the enabled flag and the pending offline
 * rental flag. Each combined emission goes through the shared MarkerCombiner, which turns each
 * vehicle into a MarkerVehicle or drops it. combineLatest emits nothing until every source has
 * emitted at least once. MapVehicleStream starts with an empty list, so that source never holds up
 * the first emission.
 */
package map.marker.vehicle.domain

import app.config.FilterSource
import app.config.VehicleSettingsSource
import io.reactivex.rxjava3.core.Observable
import filter.domain.VehicleFilters
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.functions.Function7
import map.marker.vehicle.data.MarkerVehicle
import map.marker.vehicle.data.ReenergizeThresholds
import markers.MapMarker
import model.Vehicle
import provider.vehicle.RentabilityRequirement
import app.vehicle.OfflineRentedVehicleRepository
import app.route.presentation.DisplayedRouteState
import rx.model.Optional

/**
 * Produces vehicle marker models for the map.
 *
 * Combines multiple live-updating sources (vehicles, filtering, selection, focus, reenergizing thresholds,
 * offline rentals, etc.) into a single observable model list.
 */
@dagger.Reusable
class MarkerVehicleProvider(
    private val mapVehicleProvider: MapVehicleStream,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val enabledFiltersProvider: FilterSource,
    private val distanceToSelectionProvider: DisplayedRouteState,
    private val observeReenergizingThresholds: VehicleMarkerStore,
    private val offlineRentedVehicle: OfflineRentedVehicleRepository,
    private val userAccountManager: VehicleSettingsSource
) {
    /**
     * defer runs buildMarkers once per subscriber, so each subscription gets its own combineLatest
     * chain and subscribes to the sources only at that point.
     */
    val vehicleMarkers: Observable<List<MarkerVehicle>> = Observable.defer { buildMarkers(this) }

    /**
     * The constructor is private and the class keeps no state, so the single shared instance in
     * the companion serves every emission.
     */
    private class MarkerCombiner private constructor() : Function7<
            List<Vehicle>,
            Optional<Vehicle>,
            VehicleFilters,
            Optional<MapMarker.CaptionInfo>,
            Optional<ReenergizeThresholds>,
            Boolean,
            Boolean,
            List<MarkerVehicle>
        > {
        /**
         * Forwards its parameters unchanged and in the same order to combineMarkers.
         */
        override fun apply(
            vehicles: List<Vehicle>,
            selectedVehicle: Optional<Vehicle>,
            filters: VehicleFilters,
            captionInfo: Optional<MapMarker.CaptionInfo>,
            reenergizeThresholds: Optional<ReenergizeThresholds>,
            reenergizeEnabled: Boolean,
            hasPendingOfflineRental: Boolean
        ): List<MarkerVehicle> {
            return combineMarkers(
                vehicles,
                selectedVehicle,
                filters,
                captionInfo,
                reenergizeThresholds,
                reenergizeEnabled,
                hasPendingOfflineRental
            )
        }

        /**
         * Returns the markers in the same order as the input vehicles. Hidden vehicles are left
         * out and do not leave a gap.
         */
        fun combineMarkers(
            vehicles: List<Vehicle>,
            selectedVehicle: Optional<Vehicle>,
            filters: VehicleFilters,
            captionInfo: Optional<MapMarker.CaptionInfo>,
            reenergizeThresholds: Optional<ReenergizeThresholds>,
            reenergizeEnabled: Boolean,
            hasPendingOfflineRental: Boolean
        ): List<MarkerVehicle> {
            // Destructuring unwraps each Optional into a nullable value. The comparison and the ?.
            // calls below treat null as "none".
            val (selected) = selectedVehicle
            val (caption) = captionInfo
            val (thresholds) = reenergizeThresholds

            // The lambda returns null for vehicles that must not be drawn, and mapNotNull removes
            // them.
            return vehicles.mapNotNull { vehicle ->
                val selection = selected == vehicle
                // Selection uses Vehicle equality (==). If nothing is selected, selected is null
                // and no vehicle is marked as selected.
                val reservation = vehicle.reservation != null

                // Worked cases: a reserved station-based vehicle is hidden. An unreserved vehicle
                // is hidden while an offline update is pending. A reserved vehicle that is not
                // station-based is still shown while an update is pending.
                val markerDisplayEnabled =
                    // Reserved station-based vehicles are not rendered.
                    !(reservation && vehicle.isStationBased) &&
                        // While an offline rental update is pending, only reserved vehicles are rendered.
                        !(hasPendingOfflineRental && !reservation)

                if (!markerDisplayEnabled) {
                    return@mapNotNull null
                }

                // Selection is checked first, so a selected vehicle that is also reserved gets 8f,
                // not 7f.
                val zIndex = when {
                    // Selected marker is drawn on top.
                    selection -> 8f
                    // Reserved marker is drawn above the remaining markers.
                    reservation -> 7f
                    else -> vehicle.getHighlightZIndex(filters)
                }

                // Caption info only applies to the vehicle with the matching VIN.
                val captionForVehicle = caption?.takeIf { it.vin == vehicle.vin }
                // True only for NoRequirement. Any other rentability value makes the marker not
                // rentable.
                val rentAvailable = vehicle.rentability == RentabilityRequirement.NoRequirement

                // Missing thresholds or no resolved incentive fall back to NONE.
                val reenergizeIncentive = thresholds?.resolveIncentive(vehicle, reenergizeEnabled)
                    ?: ReenergizeThresholds.ReenergizeIncentive.NONE

                // The arguments are positional, and selection, rentAvailable, reservation and the
                // filter result are all Booleans. Swapping any of them still compiles, so keep
                // this order in step with the MarkerVehicle constructor.
                MarkerVehicle(
                    vehicle,
                    selection,
                    rentAvailable,
                    reservation,
                    vehicle.isPassingFilters(filters),
                    zIndex,
                    captionForVehicle,
                    reenergizeIncentive,
                )
            }
        }

        companion object {
            @JvmField
            val instance: Function7<
                List<Vehicle>,
                Optional<Vehicle>,
                VehicleFilters,
                Optional<MapMarker.CaptionInfo>,
                Optional<ReenergizeThresholds>,
                Boolean,
                Boolean,
                List<MarkerVehicle>
            > = MarkerCombiner()
        }
    }

    companion object {
        /**
         * The sources are positional and must follow the Function7 type parameter order. The last
         * two sources both emit Booleans, so swapping observeEnabled and hasPendingUpdate would
         * compile but pass each flag into the other's parameter.
         */
        private fun buildMarkers(provider: MarkerVehicleProvider): Observable<List<MarkerVehicle>> =
            Observable.combineLatest(
                provider.mapVehicleProvider.vehicles,
                provider.focusChangeInteractor.getFocusChanges().selectedVehicles(),
                provider.enabledFiltersProvider.observe(),
                provider.distanceToSelectionProvider.routeObservable.distinctDetails(),
                provider.observeReenergizingThresholds.observeThresholds(),
                provider.userAccountManager.observeEnabled(),
                provider.offlineRentedVehicle.hasPendingUpdate(),
                MarkerCombiner.instance
            )
    }
}
