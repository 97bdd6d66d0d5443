/*
 * Combines four reactive inputs into one stream of NavigationOverlayViewState: whether the last
 * location is non-empty, whether the offline rented vehicle has HW42 hardware, whether the active
 * filters differ from their default, and which menu features apply. combineLatest emits nothing
 * until every source has produced at least one value, and then it emits again whenever any of them
 * changes. distinctUntilChanged then drops consecutive states that are equal.
 */
package app.navigation.overlay

import app.location2.CurrentLocationSource
import app.vehicle.OfflineRentedVehicleRepository
import io.reactivex.rxjava3.core.Observable
import app.config.FeatureToggles
import app.config.FilterSource
import scopes.Injectable
import rental.data.RentedVehicle
import rx.model.Optional
import toggle.data.Feature
import vehicle.HardwareVersion

@Injectable
class NavigationOverlayStateProvider(
    offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    currentCityProvider: CurrentLocationSource,
    enabledFiltersProvider: FilterSource,
    featureToggles: FeatureToggles,
) {

    private companion object {
        /**
         * An empty Optional gives a null value, which never equals HW42, so the result is false.
         */
        private fun Optional<RentedVehicle>.isHw42(): Boolean =
            value?.hardwareVersion == HardwareVersion.HW42
    }

    private val enabledFeatures = setOf(
        Feature.MENU_SEARCH,
        Feature.RADAR,
        Feature.MENU_VEHICLE_LIST,
        Feature.MENU_VEHICLE_FILTER,
        Feature.MENU_MAP_OPTIONS
    )

    private val zoomedIn = currentCityProvider.observeLastLocation()
        .map { it.isNotEmpty }

    private val inHw42Rental: Observable<Boolean> =
        offlineRentedVehicleRepository.observe().map { it.isHw42() }

    private val filtersSelected = enabledFiltersProvider.observe()
        .map { !it.isDefault() }

    /** Falls back to the default menu features when the result would be empty. */
    private val toggles: Observable<Set<Feature>> =
        featureToggles.getFeatures()
            .map { features ->
                val disabledFeatures = features.intersect(enabledFeatures)
                // With enabledFeatures {A,B,C,D,E}, features {A,B,X} gives {A,B}. Features {X}
                // give an empty intersection, so all five defaults are used.
                if (disabledFeatures.isNotEmpty()) disabledFeatures else enabledFeatures
            }

    /**
     * The four values go to NavigationOverlayViewState's constructor by position, so this argument
     * order must match its parameter order.
     */
    val state: Observable<NavigationOverlayViewState> =
        Observable.combineLatest(zoomedIn, inHw42Rental, filtersSelected, toggles, ::NavigationOverlayViewState)
            .distinctUntilChanged()
}
