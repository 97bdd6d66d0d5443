/*
 * Produces the list of rental-station marker models by combining focus changes, the station list
 * and an optional user location. Focus changes are split into two deduplicated streams: whether
 * PeldeDexOpened is the current focus, and which station, if any, is selected. ModelCombiner turns
 * the latest value of each of the four streams into one marker per station. The combined list is
 * emitted again only when it differs from the previous one.
 */
package rental.marker

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import app.focus.FocusChangeInteractor
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import geo.distanceTo
import map.focus.PeldeDexOpened
import map.focus.FocusChange
import map.focus.RentalStationSelected
import provider.stations.data.RentalStation
import rentalstation.RentalStationMarker
import roles.stationbased.RentalStationRepository
import rx.model.Optional
import rx.model.toOptional
import userLocation.UserLocationStreams

@Injectable
class RentalStationModelsProvider(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val rentalStationProvider: RentalStationRepository,
    private val userLocationProvider: UserLocationStreams,
) {

    /**
     * combineLatest waits until every source has emitted once; starting the location stream with
     * an empty Optional lets markers appear before any location arrives.
     */
    fun observeModels(): Observable<List<RentalStationMarker>> = Observable.combineLatest(
        filters.rentalOpened(focusChangeInteractor.getFocusChanges()),
        filters.selectedStation(focusChangeInteractor.getFocusChanges()),
        rentalStationProvider.observeStations(),
        userLocationProvider.accurateOptionalLatLngWithTimeout2.startWithItem(Optional.empty()),
        ModelCombiner,
    ).distinctUntilChanged()

    private class RentalStationFocusFilters {

        fun rentalOpened(focusChanges: Observable<FocusChange>): Observable<Boolean> = focusChanges.mapRentalOpened()

        fun selectedStation(focusChanges: Observable<FocusChange>): Observable<Optional<RentalStation>> = focusChanges.mapSelectedStation()

        private fun Observable<FocusChange>.mapRentalOpened(): Observable<Boolean> = this.map(RentalOpenedMatcher).distinctUntilChanged()

        private fun Observable<FocusChange>.mapSelectedStation(): Observable<Optional<RentalStation>> = this.map(SelectedStationMapper).distinctUntilChanged()
    }

    private object RentalOpenedMatcher : Function<FocusChange, Boolean> {

        override fun apply(t: FocusChange): Boolean = t == PeldeDexOpened
    }

    private object SelectedStationMapper : Function<FocusChange, Optional<RentalStation>> {

        /**
         * Any focus change other than RentalStationSelected maps to an empty Optional, so moving
         * focus elsewhere clears the selection.
         */
        override fun apply(t: FocusChange): Optional<RentalStation> = (t as? RentalStationSelected)?.rentalStation.toOptional()
    }

    private object ModelCombiner : Function4<Boolean, Optional<RentalStation>, List<RentalStation>, Optional<LatLng>, List<RentalStationMarker>> {

        override fun apply(
            rentalOpened: Boolean,
            maybeSelectedStation: Optional<RentalStation>,
            rentalStations: List<RentalStation>,
            maybeUserLocation: Optional<LatLng>,
        ): List<RentalStationMarker> {
            val (selectedStation) = maybeSelectedStation
            val (userLocation) = maybeUserLocation
            // While PeldeDexOpened is the focus, no station markers are produced at all, whatever
            // the other inputs are.
            if (rentalOpened) {
                return emptyList()
            }

            // Take stations A, B and C with B selected and a location known: B gets selected true,
            // zIndex 6 and a distance, while A and C get false, 1 and null. Without a location,
            // B's distance is null too.
            return rentalStations.map { station ->
                RentalStationMarker(
                    station = station,
                    selected = station == selectedStation,
                    zIndex =
                        if (station == selectedStation) {
                            6.0f
                        } else {
                            1.0f
                        },
                    distance =
                        userLocation
                            ?.takeIf { station == selectedStation }
                            ?.let { location -> location.distanceTo(station.latLng) },
                )
            }
        }
    }

    private companion object {

        /**
         * Holds no state, so a single instance is shared by every RentalStationModelsProvider.
         */
        private val filters = RentalStationFocusFilters()
    }
}
