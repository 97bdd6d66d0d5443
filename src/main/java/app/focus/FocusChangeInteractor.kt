/*
 * Merges every focus source into one shared stream of FocusChange values. The sources are explicit
 * dispatches, marker clicks, map clicks, panel state, close-app requests and automatic rules that
 * set or drop focus. Each merged emission is written into focusChangeRelay before
 * handleFocusChange runs. Most rule streams read that relay back, so every new focus re-arms the
 * rules that watch it. The merged stream is built on first subscription and then shared and
 * replayed to later subscribers.
 */
package app.focus

import androidUtils.LogScope
import chargingstation2.SelectedChargingStationStorage
import chargingstation.ChargingStationObserver
import markers.ChargingStationMarkerModel
import map.cluster.ClusterItem
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import cow.driver.incoming.DriverState
import app.privilor.DriverStateObserver
import app.config.GasStationSource
import map.markers.MapItem
import scopes.Injectable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.Maybes
import java.util.concurrent.TimeUnit
import app.logging3.LogScope2
import app.logging3.Logger2
import map.focus.ChargingStationSelected
import map.focus.CloseApp
import map.focus.PeldeDexOpened
import map.focus.FocusChange
import map.focus.GasStationSelected
import map.focus.NoFocus
import map.focus.DaltemexSelected
import map.focus.RadarSelected
import map.focus.RentalStationSelected
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import map.marker.vehicle.data.MarkerVehicle
import ui.contracts.FocusChangeSource
import app.marker.MarkerClickStream
import markers.MapMarker
import model.Location
import panel.state.PanelStateController
import app.daltemex.DaltemexVehicleCombiner
import app.radar.map.RadarSource
import radarmarker.RadarMarker
import rental.data.RentedVehicle
import rentalstation.RentalStationMarker
import rx.extensions.filterNotEmpty as filterNotNull
import rx.extensions.toMaybe as fromNullable
import rx.extensions.pairWithPrevious as pairWithPreviousEmission
import rx.extensions.shareReplay as replayShare
import rx.extensions.startWithValue as startWithItem
import rx.observables.fallbackOnce
import search.SearchResult
import app.station.api.SelectedStationController
import vehicle2.VehicleProvider2

@Injectable
class FocusChangeInteractor(
    private val markerClickedInteractor: MarkerClickStream,
    private val pendingGasStationProvider: GasStationSource,
    private val vehicleProvider: VehicleProvider2,
    private val daltemexProvider: DaltemexVehicleCombiner,
    private val panelsStateRepository: PanelStateController,
    private val mapFocusChangeInteractor: FocusChangeSource,
    private val activeRadars: RadarSource,
    private val cowDriverStateRepository: DriverStateObserver,
    private val selectedGasStationRepository: SelectedStationController,
    private val selectedChargingStationRepository: SelectedChargingStationStorage,
    private val selectedOrPreSelectedChargingStationProvider: ChargingStationObserver,
    private val computationScheduler: Scheduler
) {
    /**
     * Latest focus emitted by the merged stream, fed back into the rule streams; it holds no value
     * until the first emission, so combineLatest falls back to NoFocus.
     */
    private val focusChangeRelay = BehaviorRelay.create<FocusChange>()
    /**
     * Publish relays keep no value, so a click made while nothing is subscribed is lost rather
     * than replayed later; the accepted Boolean itself is never read.
     */
    private val closeAppRelay = PublishRelay.create<Boolean>()
    private val mapClickRelay = PublishRelay.create<Boolean>()

    // Without any focus yet, the vehicle with a reservation gets focused
    private val vehicleSelections: Observable<VehicleSelected> = Maybe.defer {
        // Only the first focus in the relay counts: if it is NoFocus, the first vehicle list
        // holding a reserved vehicle yields a VehicleSelected, otherwise nothing is emitted.
        focusChangeRelay.firstElement().flatMap { focusChange ->
            if (focusChange is NoFocus) {
                vehicleForVin()
            } else {
                Maybe.empty()
            }
        }
    }.fallbackOnce().toObservable()

    /**
     * Deferring makes combineLatest read the relay's value at subscription time instead of at
     * construction.
     */
    private val focusChanges = Observable.defer { combineLatest() }.replayShare()

    private val chargingStationSelections: Observable<ChargingStationSelected> = Observable.defer {
        // Null stations are filtered out, so clearing the selected or pre-selected station never
        // emits a focus change here.
        selectedOrPreSelectedChargingStationProvider.stations.filterNotNull()
            .map { ChargingStationSelected(it) }
    }

    fun getFocusChanges() = focusChanges

    /**
     * Focus a given vehicle/daltemex/... in the app.
     */
    fun setFocus(focusChange: FocusChange) = mapFocusChangeInteractor.dispatchFocus(focusChange)

    fun closeApp() = closeAppRelay.accept(true)

    fun onMapClicked() = mapClickRelay.accept(true)

    private fun gasStationFocusChanges(): Observable<FocusChange> =
        pendingGasStationProvider.observe().filterNotNull().map { GasStationSelected(it) }

    /**
     * Watches only transitions into and out of PeldeDexOpened; while it stays focused, the first
     * IDLE driver state drops focus, and leaving PeldeDexOpened cancels the wait.
     */
    private fun rentalFocusChanges(): Observable<FocusChange> = focusChangeRelay.map { focusChange -> focusChange == PeldeDexOpened }
        .distinctUntilChanged()
        .switchMapMaybe {
            if (it) {
                cowDriverStateRepository.observeDriverState()
                    .filter { driverState -> driverState == DriverState.IDLE }
                    .firstElement()
                    .map {
                        Logger2.logWithTag(log, "Dropping focus, because the current rental is gone")
                        NoFocus
                    }
            } else {
                Maybe.empty<FocusChange>()
            }
        }

    /**
     * Each new focus replaces the previous watch through switchMapMaybe, so only the current
     * target's disappearance can drop focus.
     */
    private fun vehicleFocusChanges(): Observable<FocusChange> = focusChangeRelay.switchMapMaybe { focusChange ->
        when (focusChange) {
            is VehicleSelected -> {
                dropFocusIfVanished(vehicleProvider.observe(), focusChange.vehicle)
            }

            is VehicleOnDaltemexSelected -> {
                dropFocusIfVanished(vehicleProvider.observe(), focusChange.vehicle)
            }

            is DaltemexSelected -> {
                createDaltemexFocus(daltemexProvider, focusChange.daltemex)
            }

            is RadarSelected -> {
                // A vanished radar drops focus only after a 100 ms delay, and a newer focus
                // arriving within that time cancels it.
                dropFocusIfVanished(activeRadars.observe(), focusChange.radar)
                    .delay(100, TimeUnit.MILLISECONDS)
            }

            else -> Maybe.empty()
        }
    }

    /**
     * After a VehicleSelected, re-selects the reserved vehicle if it carries the same vin;
     * distinctUntilChanged drops a selection equal to the previous one, so its echo through the
     * relay does not repeat.
     */
    private fun vinFocusChanges(): Observable<FocusChange> = focusChangeRelay.switchMapMaybe<FocusChange> { focusChange ->
        if (focusChange is VehicleSelected) {
            vehicleForVin(focusChange.vehicle.vin)
        } else {
            Maybe.empty()
        }
    }.distinctUntilChanged()

    /**
     * Only the first reserved vehicle in a list is compared with vin. Example: for vin "A", a list
     * whose first reserved vehicle is "B" yields nothing, and the Maybe waits for the next list. A
     * null vin accepts any reserved vehicle.
     */
    private fun vehicleForVin(vin: String? = null): Maybe<VehicleSelected> = vehicleProvider.observe()
        .switchMapMaybe { vehicles ->
            val reservedVehicle = vehicles.firstOrNull { it.reservation != null }
                ?.takeIf { vin == null || vin == it.vin }

            Maybes.fromNullable(
                if (reservedVehicle != null) {
                    VehicleSelected(reservedVehicle)
                } else {
                    null
                }
            )
        }
        .firstElement()

    private fun combineLatest(): Observable<FocusChange> {
        // The current focus is re-emitted first so a resubscription restores the relay state
        // instead of starting from scratch.
        val currentFocus = focusChangeRelay.value ?: NoFocus
        return Observable.merge(
            listOf(
                mapFocusChangeInteractor.observe().startWithItem(currentFocus),
                markerFocusChanges(),
                mapClickFocusChanges(),
                vehicleFocusChanges(),
                panelFocusChanges(),
                closeAppFocusChanges(),
                rentalFocusChanges(),
                vinFocusChanges(),
                reservationFocusChanges(),
                gasStationFocusChanges(),
                chargingStationSelections,
                vehicleSelections
            )
        )
            .subscribeOn(computationScheduler)
            .observeOn(computationScheduler)
            .doOnNext { focusChangeRelay.accept(it) }
            .doOnNext {
                handleFocusChange(it)
            }
    }

    /**
     * A charging or gas station focus stores that station; any other focus clears both selections.
     * Switching directly between the two station kinds does not clear the other one.
     */
    private fun handleFocusChange(it: FocusChange) {
        Logger2.logWithScope(LogScope.MAP, "Focus changed: ${it::class.java.simpleName}")
        if (it is ChargingStationSelected) {
            selectedChargingStationRepository.put(it.chargingStation)
        } else if (it is GasStationSelected) {
            selectedGasStationRepository.select(it.gasStation)
        } else {
            selectedGasStationRepository.clear()
            selectedChargingStationRepository.clear()
        }
    }

    /**
     * Example: a close request with NoFocus emits CloseApp; with any other focus, including
     * CloseApp itself, it only drops focus to NoFocus.
     */
    private fun closeAppFocusChanges(): Observable<FocusChange> = focusChangeRelay.map { it == NoFocus }
        .switchMap { isNoFocus ->
            closeAppRelay.map { if (isNoFocus) CloseApp else NoFocus }
        }

    private fun reservationFocusChanges(): Observable<FocusChange> {
        // The check is armed only when a vehicle focus follows a vehicle focus that had a
        // reservation.
        return focusChangeRelay.pairWithPreviousEmission()
            .map { (lastFocus, currentFocus) ->
                if (currentFocus !is VehicleSelected && currentFocus !is VehicleOnDaltemexSelected) {
                    return@map false
                }
                return@map when (lastFocus) {
                    is VehicleSelected -> {
                        lastFocus.vehicle.reservation != null
                    }

                    is VehicleOnDaltemexSelected -> {
                        lastFocus.vehicle.reservation != null
                    }

                    else -> {
                        false
                    }
                }
            }
            .distinctUntilChanged()
            .switchMap { shouldCheckForReservation ->
                if (!shouldCheckForReservation) {
                    return@switchMap Observable.empty()
                }

                // Any vehicle list without a single reserved vehicle drops focus, not only one
                // missing the focused vehicle; it repeats for each such list until the check is
                // disarmed.
                vehicleProvider.observe()
                    .map { list ->
                        list.none { it.reservation != null }
                    }
                    .filter { it }
                    .doOnNext { Logger2.logWithTag(log, "Dropping focus, because the current reservation of this vehicle is gone") }
                    .map { NoFocus }
            }
    }

    private fun mapClickFocusChanges(): Observable<FocusChange> {
        // While anything is focused, every map click drops focus; switching between focused items
        // does not resubscribe because of distinctUntilChanged.
        return focusChangeRelay.map { it != NoFocus }
            .distinctUntilChanged()
            .switchMap { hasFocus ->
                if (hasFocus) {
                    mapClickRelay
                        .map {
                            Logger2.logWithTag(log, "Dropping focus, because the map was clicked")
                            NoFocus
                        }
                } else {
                    Observable.empty()
                }
            }
    }

    private fun markerFocusChanges(): Observable<FocusChange> = markerClickedInteractor.markerStream
        .filter { it !is Location && it !is SearchResult && it !is MapMarker }
        .map {
            when (it) {
                is RentalStationMarker -> RentalStationSelected(it.station)
                is RadarMarker -> RadarSelected(it.radar)
                is MarkerVehicle -> VehicleSelected(it.vehicle)
                is ClusterItem.DaltemexItem -> DaltemexSelected(it.daltemex)
                is MapItem.Actual -> GasStationSelected(it.gasStation)
                is RentedVehicle -> PeldeDexOpened
                is ChargingStationMarkerModel.ChargingStationMarker -> ChargingStationSelected(it.chargingStation)
                else -> {
                    Logger2.logWithTag(log, "Dropping focus, because an unsupported marker was clicked")
                    NoFocus
                }
            }
        }

    private fun panelFocusChanges(): Observable<FocusChange> = focusChangeRelay.switchMapMaybe {
        // Only focuses with a panel are watched; the first report that all panels are hidden drops
        // focus once, and a new focus restarts the watch.
        if (it.hasPanel) {
            panelsStateRepository.panelHidden
                .switchMapMaybe { allPanelsHidden ->
                    if (allPanelsHidden) {
                        Logger2.logWithTag(log, "Dropping focus, because all panels are hidden")
                        Maybe.just<FocusChange>(NoFocus)
                    } else {
                        Maybe.empty()
                    }
                }
                .firstElement()
        } else {
            Maybe.empty()
        }
    }

    companion object {
        private val log = LogScope2("FocusChangeInteractor", LogScope.LOGIC)

        /**
         * The item must first appear in a list before its absence counts. Example: lists [a, b]
         * then [b] with item a emit NoFocus on [b]; an item that never appears never drops focus.
         * The second phase subscribes to source again through flatMapObservable.
         */
        fun <T> dropFocusIfVanished(source: Observable<List<T>>, item: T): Maybe<NoFocus> = source
            .filter { it.contains(item) }
            .firstElement()
            .flatMapObservable { source }
            .filter { !it.contains(item) }
            .firstElement()
            .doOnSuccess {
                Logger2.logWithTag(log, "Dropping focus on object because it vanished from its source: $item")
            }
            .map { NoFocus }
    }
}
