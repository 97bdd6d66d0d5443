/*
 * Emits the charging station to show by merging two streams of Optional values. Each time the
 * charging request flag emits true, the code switches to the nearby stations stream and maps each
 * list to its nearest station. The stored selected station stream runs alongside it. Because
 * switchMap cancels the previous inner stream, only the latest request's nearby stream keeps
 * producing. The merge interleaves emissions in arrival order, so a subscriber sees the most
 * recent value from either source.
 */
package chargingstation

import charging.station.NearbyChargingStationsController
import chargingstation2.SelectedChargingStationStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import quariVan.provider.data.ChargingRequestController
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import model.ChargingStation
import rx.extensions.filterNotEmpty as toObservable
import rx.model.Optional
import rx.model.toOptional

@Injectable
class ChargingStationObserver(
    chargingStationProvider: NearbyChargingStationsController,
    selectedChargingStationRepository: SelectedChargingStationStorage,
    memoryRepository: ChargingRequestController
) {

    //Switch the source of stations, every time the charging has been requested
    private val switchedStations: Observable<Optional<ChargingStation>> =
        memoryRepository.chargingRequested
            .filter { it }
            .switchMap(StationsSwitchFunction(chargingStationProvider))

    private val selectedStations: Observable<Optional<ChargingStation>> =
        selectedChargingStationRepository.observableGet()

    private val merged = Observable.merge(switchedStations, selectedStations)

    val stations: Observable<Optional<ChargingStation>>
        get() = merged

    private class StationsSwitchFunction(private val chargingStationProvider: NearbyChargingStationsController) :
        Function<Boolean, ObservableSource<out Optional<ChargingStation>>> {

        /**
         * The Boolean is not read, since the filter above lets only true through, and every
         * request restarts the same nearby stations pipeline.
         */
        override fun apply(t: Boolean): ObservableSource<out Optional<ChargingStation>> {
            return chargingStationProvider.nearbyStations
                .toObservable()
                .map(NearestStationSelector)
        }

        object NearestStationSelector : Function<List<ChargingStation>, Optional<ChargingStation>> {
            override fun apply(t: List<ChargingStation>): Optional<ChargingStation> {
                // minByOrNull keeps the first of equal minima, so distances 300, 120, 120 select
                // the first 120-meter station, and an empty list gives null before wrapping.
                return t.minByOrNull {
                    it.distanceToUserInMeters
                }.toOptional()
            }
        }
    }

}
