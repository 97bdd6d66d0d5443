package charginginteractor

import app.charging.ChargingStation
import app.charging.StationState
import app.config.AnalyticsTracker
import charging.station.NearbyChargingStationsController
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import navigation2.Navigator2
import rx.model.Optional
import rx.model.toOptional

/**
 * The charging station panel's logic: the selected station as the panel's state (loading until the
 * station is there, an error when it could not be loaded, hidden once the panel is stopped; the
 * ports it gives are the ones the charging's port choice offers), the station's how-to page and the
 * start of the digital charging.
 */
class ChargingStationInteractor(
    private val chargingStations: NearbyChargingStationsController,
    private val navigator: Navigator2,
    private val analytics: AnalyticsTracker,
) {
    private val hidden = BehaviorRelay.createDefault(false)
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
    ) { station, isFailed, isHidden ->
        val selected = station.value
        when {
            isHidden -> StationState.Hidden
            isFailed -> StationState.Error
            selected != null -> selected.toState()
            else -> StationState.Loading
        }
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

    private fun ChargingStation.toState(): StationState = StationState.Show(
        stationName = name,
        stationAddress = address,
        noOfAvailablePorts = ports.size,
        city = city,
        coordinates = latLng,
        howToChargeUrl = null,
    )
}
