/*
 * Pairs the most recently set vehicle with the latest location list and works out which location
 * the vehicle belongs to. setVehicle and clear push into a relay that starts out empty.
 * combineLatest joins that relay with the location source, and each pair passes through
 * LocationCombiner into buildSelection. The stream is built by defer on first subscription and
 * passed through shareReplay, so observers share it rather than each building their own.
 */
package map.selection

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Singleton
import app.location2.LocationFinder
import app.location2.LocationListSource
import model.InputVehicle
import model.Location
import rx.extensions.shareReplay
import rx.model.Optional
import rx.model.toOptional

@Singleton
class VehicleLocationStore(
    private val citiesProvider: LocationListSource,
    private val citySelection: LocationFinder
) {

    /**
     * Seeded with empty so combineLatest can emit as soon as the location list arrives, before any
     * vehicle is set, and that emission is an empty selection.
     */
    private val vehicleRelay = BehaviorRelay.createDefault<Optional<InputVehicle>>(Optional.empty())
    private val selection: Observable<Optional<PendingVehicle>> =
        Observable.defer { createSelectionStream() }.shareReplay()

    fun setVehicle(inputVehicle: InputVehicle) {
        vehicleRelay.accept(inputVehicle.toOptional())
    }

    fun clear() {
        vehicleRelay.accept(Optional.empty())
    }

    fun observeSelection(): Observable<Optional<PendingVehicle>> = selection

    private fun createSelectionStream(): Observable<Optional<PendingVehicle>> {
        return Observable.combineLatest(
            vehicleRelay,
            citiesProvider.observe(),
            LocationCombiner(this)
        )
    }

    private fun buildSelection(
        inputVehicle: InputVehicle?,
        locations: List<Location>
    ): Optional<PendingVehicle> {
        return if (inputVehicle == null) {
            Optional.empty()
        } else {
            // Without a position, fall back to the location the vehicle is assigned to
            val bestCity = if (inputVehicle.pos == null) {
                // The locationId null check stops a vehicle with neither position nor locationId
                // from matching a location whose id is null. If nothing matches, the selection
                // still holds the vehicle, with a null location.
                locations.firstOrNull { it.id == inputVehicle.locationId && inputVehicle.locationId != null }
            } else {
                citySelection.findNearest(locations, inputVehicle.pos!!)
            }
            PendingVehicle(location = bestCity, inputVehicle = inputVehicle).toOptional()
        }
    }

    /**
     * Holds the store so combineLatest can reach the private buildSelection. component1() unwraps
     * the optional to the vehicle, and an empty optional gives null there.
     */
    private class LocationCombiner(private val vehicleLocationStore: VehicleLocationStore) :
        BiFunction<Optional<InputVehicle>, List<Location>, Optional<PendingVehicle>> {

        override fun apply(
            vehicle: Optional<InputVehicle>,
            locations: List<Location>
        ): Optional<PendingVehicle> {
            return vehicleLocationStore.buildSelection(vehicle.component1(), locations)
        }

    }
}
