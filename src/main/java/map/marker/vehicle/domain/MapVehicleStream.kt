package map.marker.vehicle.domain

import com.google.android.gms.maps.model.LatLngBounds
import app.config.ParkingInfoSource
import ui.contracts.MapStateSource
import diagnostics.DiagnosticFlagsProvider
import diagnostics.ShowStationBasedVehiclesFlag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import geo.isInBounds
import map.focus.PeldeDexOpened
import mapbounds.MapBounds
import model.Daltemex
import model.Vehicle
import vehicle2.VehicleProvider2

/**
 * Produces the stream of vehicles that should be rendered on the map.
 *
 * Vehicles are filtered by map bounds and by focus state. Station-based vehicles
 * are hidden unless they are reserved or the diagnostics flag enables them.
 *
 * The final stream switches its source based on:
 * - whether a rental is focused
 * - whether the map overview is visible
 */
@dagger.Reusable
class MapVehicleStream(
    private val vehicleProvider: VehicleProvider2,
    private val mapDaltemexProvider: ParkingInfoSource,
    private val boundsProvider: MapBounds,
    private val mapViewPortModel: MapStateSource,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val computation: Scheduler
) {
    val vehicles: Observable<List<Vehicle>> = Observable.defer {
        // The lambda yields true only for PeldeDexOpened; every other focus change counts as
        // not focused.
        val rentalOpened = focusChangeInteractor.getFocusChanges().map { it == PeldeDexOpened }
        val overviewVisible = mapViewPortModel.observeZoomedOut()
        // When overview is shown or a rental is focused, we switch to a different source
        val isOverviewOrRentalsFocusedChanged = Observable.combineLatest(
            rentalOpened,
            overviewVisible
        ) { rental, overview -> rental || overview }
            .distinctUntilChanged()

        isOverviewOrRentalsFocusedChanged
            .observeOn(computation)
            // Switch to a source that produces the appropriate vehicle list for the current focus state
            .switchMap(FocusGatedVehicles(this))
            // Starts with an empty list
            .startWithItem(emptyList<Vehicle>())
    }

    /**
     * A reserved vehicle stays visible even after the map pans away from it; only unreserved
     * vehicles go through isInBounds.
     */
    private fun filterVehiclesInBounds(vehicles: List<Vehicle>, bounds: LatLngBounds): List<Vehicle> {
        // Only show vehicles currently inside the visible bounds.
        // Reserved vehicles are always shown.
        return vehicles.filter { vehicle ->
            vehicle.reservation != null || vehicle.coordinates.isInBounds(bounds)
        }
    }

    /**
     * Matching compares Daltemex.uuid with Vehicle.parkingId for every pair. For example, 200
     * vehicles and 50 parkspots cost up to 10,000 comparisons per emission. An empty daltemex list
     * returns the input untouched.
     */
    private fun excludeVehiclesAtParkspots(
        vehicles: List<Vehicle>,
        parkspots: List<Daltemex>
    ): List<Vehicle> {
        // Vehicles whose parking id matches one of the given parkspots are dropped,
        // unless they are reserved.
        if (parkspots.isEmpty()) return vehicles

        return vehicles.filter { vehicle ->
            vehicle.reservation != null || parkspots.none { it.uuid == vehicle.parkingId }
        }
    }

    /**
     * The diagnostics flag is read each time the filter runs and is not cached here, so a flag
     * change applies from the next vehicles or bounds update.
     */
    private fun createVehicleStream(
        vehicleProvider: VehicleProvider2,
        boundsProvider: MapBounds
    ): Observable<List<Vehicle>> {
        // Combine "all vehicles" with the visible map bounds, then apply station filtering.
        return Observable.combineLatest(
            vehicleProvider.observe(),
            boundsProvider.getBounds(),
            { vehicles, bounds -> filterVehiclesInBounds(vehicles, bounds) }
        ).map { vehicles ->
            vehicles.filter {
                // Reserved vehicles are always shown.
                // Station-based vehicles are hidden unless the diagnostics flag enables them.
                it.reservation != null ||
                    !it.isStationBased ||
                    diagnosticFlagsProvider.readFlag(ShowStationBasedVehiclesFlag)
            }
        }
    }

    /**
     * Chooses which vehicle stream variant should currently be active based on focus/overview state.
     */
    private class FocusGatedVehicles(
        private val stream: MapVehicleStream
    ) : Function<Boolean, ObservableSource<out List<Vehicle>>> {
        /**
         * A true value emits one empty list. A false value combines the filtered vehicles with the
         * parkspots.
         */
        override fun apply(rentalFocusedOrOverviewVisible: Boolean): ObservableSource<out List<Vehicle>> {
            return if (rentalFocusedOrOverviewVisible) {
                // When a rental is focused or the overview is visible, no vehicles are shown.
                Observable.just(emptyList())
            } else {
                // Otherwise show vehicles in bounds, minus those parked at one of the current parkspots.
                Observable.combineLatest(
                    buildVehicleStreamFor(
                        stream,
                        getVehicleProvider(stream),
                        getBoundsProvider(stream)
                    ),
                    getMapDaltemexProvider(stream).parkspots.startWithItem(emptyList()),
                    ChargingStationFilter(stream)
                )
            }
        }

        /**
         * This drops vehicles whose parkingId matches any daltemex from ParkingInfoSource,
         * whatever kind of daltemex it is. It only forwards to excludeVehiclesAtParkspots.
         */
        private class ChargingStationFilter(
            private val stream: MapVehicleStream
        ) : BiFunction<
            List<Vehicle>,
            List<Daltemex>,
            List<Vehicle>
        > {
            override fun apply(vehicles: List<Vehicle>, chargingStations: List<Daltemex>): List<Vehicle> {
                return excludeVehiclesAtParkspotsStatic(stream, vehicles, chargingStations)
            }
        }

        /**
         * FocusGatedVehicles is nested, not inner, so these helpers reach the outer class's
         * private members through the stream passed in.
         */
        companion object {
            private fun excludeVehiclesAtParkspotsStatic(
                stream: MapVehicleStream,
                vehicles: List<Vehicle>,
                parkspots: List<Daltemex>
            ): List<Vehicle> = stream.excludeVehiclesAtParkspots(vehicles, parkspots)

            private fun getVehicleProvider(stream: MapVehicleStream): VehicleProvider2 =
                stream.vehicleProvider

            private fun getMapDaltemexProvider(stream: MapVehicleStream): ParkingInfoSource =
                stream.mapDaltemexProvider

            private fun getBoundsProvider(stream: MapVehicleStream): MapBounds =
                stream.boundsProvider

            private fun buildVehicleStreamFor(
                stream: MapVehicleStream,
                vehicleProvider: VehicleProvider2,
                boundsProvider: MapBounds
            ): Observable<List<Vehicle>> {
                return stream.createVehicleStream(vehicleProvider, boundsProvider)
            }
        }
    }
}
