package charginginteractor

import app.charging.ChargingStation
import app.charging.StationState
import app.config.AnalyticsTracker
import app.config.HelpInfoProvider
import charging.station.NearbyChargingStationsController
import chargingstation.ChargingStationObserver
import chargingstation2.SelectedChargingStationStorage
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import navigation2.Navigator2
import rx.model.Optional
import rx.model.toOptional
import trip.galdevo.VisibilityState

/**
 * The charging station panel's logic: the selected (or, once charging is requested, the nearest)
 * station, loaded as the panel's state (hidden while none is selected, loading until the station is
 * there, an error when it could not be loaded, hidden once the panel is stopped, which deselects the station; the ports it gives
 * are the ones the charging's port choice offers; its how-to page while the rented vehicle has one),
 * the station's how-to page and the start of the digital charging.
 */
class ChargingStationInteractor(
    private val chargingStations: NearbyChargingStationsController,
    private val selectedOrPreSelectedChargingStation: ChargingStationObserver,
    private val howToChargeVisibility: HelpInfoProvider,
    private val selectedChargingStationRepository: SelectedChargingStationStorage,
    private val navigator: Navigator2,
    private val analytics: AnalyticsTracker,
) {
    // Hidden until a station is selected, and again once none is (the map's focus moved on).
    private val hidden = BehaviorRelay.createDefault(true)
    private val failed = BehaviorRelay.createDefault(false)
    private var stationId: String? = null
    private var request: Disposable? = null

    fun stateObservable(): Observable<StationState> = Observable.combineLatest(
        chargingStations.getSelectedStation()
            .doOnNext { stationId = it.id }
            .map { it.toOptional() }
            .startWithItem(Optional.empty()),
        failed,
        hidden,
        howToChargeVisibility.loadHelpInfo().startWithItem(VisibilityState.Hidden),
    ) { station, isFailed, isHidden, howTo ->
        val selected = station.value
        when {
            isHidden -> StationState.Hidden
            isFailed -> StationState.Error
            selected != null -> selected.toState((howTo as? VisibilityState.Visible)?.chargeUrl)
            else -> StationState.Loading
        }
    }.mergeWith(
        selectedOrPreSelectedChargingStation.stations
            .doOnNext { (station) -> if (station != null) select(station.id) else deselect() }
            .ignoreElements()
    )

    private fun deselect() {
        stationId = null
        request?.dispose()
        hidden.accept(true)
    }

    private fun select(id: String) {
        stationId = id
        refresh()
    }

    /** Loads the selected station again; the panel shows loading until it is there. */
    fun refresh() {
        val id = stationId ?: return
        hidden.accept(false)
        failed.accept(false)
        request?.dispose()
        request = chargingStations.selectStation(id).subscribe({}, { failed.accept(true) })
    }

    fun stop() {
        request?.dispose()
        hidden.accept(true)
        selectedChargingStationRepository.clear()
    }

    fun openUrl(url: String) {
        navigator.open(Navigator2.Destination.HowToCharge(url))
    }

    fun startCharging() {
        navigator.open(Navigator2.Destination.QuariVan)
    }

    fun handleEvent(event: AnalyticsTracker.AnalyticsEvent) {
        analytics.trackEvents(event)
    }

    private fun ChargingStation.toState(howToChargeUrl: String?): StationState = StationState.Show(
        stationName = name,
        stationAddress = address,
        noOfAvailablePorts = ports.size,
        city = city,
        coordinates = latLng,
        howToChargeUrl = howToChargeUrl,
    )
}
