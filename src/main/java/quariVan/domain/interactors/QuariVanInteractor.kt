/*
 * Turns charging-port choices into a stream of dropdown states for an instruction page, starting a
 * charging session for each new port. The public `state` merges two sources: the selected station,
 * which yields an idle state with its ports, and port selections pushed through `selectPort`,
 * which are combined with the rented vehicle, a location and the station. Each combined request
 * calls the API client, emitting LOADING and then SUCCESS or ERROR. Every stream is deferred, so
 * each subscriber builds its own chain.
 */
package quariVan.domain.interactors

import app.charging.ChargingStation
import app.consent.session.StartSessionResult
import app.session.InstructionPageState
import app.vehicle.OfflineRentedVehicleRepository
import charging.station.NearbyChargingStationsController
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.PublishRelay
import common.design.compose.elements.DropDownState
import app.config.AnalyticsTracker
import quariVan.panel.data.Port
import quariVan.provider.data.network.QuariVanApiClient
import scopes.InjectableMarker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function4
import java.util.concurrent.TimeUnit
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty as toObservable
import rx.extensions.prependItem as toObservableStartingWith
import rx.model.Optional
import userLocation.UserLocationStreams

@InjectableMarker
class QuariVanInteractor(
    private val quariVanApiClient: QuariVanApiClient,
    private val offlineRentedVehicle: OfflineRentedVehicleRepository,
    private val userLocationProvider: UserLocationStreams,
    private val analytics: AnalyticsTracker,
    private val chargingStationProvider: NearbyChargingStationsController,
    private val ioScheduler: Scheduler,
) {
    /**
     * A publish relay keeps no past values, so ports selected while nothing subscribes to `state`
     * are lost.
     */
    private val portSelectionRelay = PublishRelay.create<Port>()

    /**
     * Deferred so that `createState` runs per subscriber rather than during construction, when the
     * other deferred fields may not be set yet.
     */
    val state: Observable<InstructionPageState> = Observable.defer(::createState)

    private val stations: Observable<InstructionPageState> = Observable.defer(::createStations)

    private val requestStates: Observable<InstructionPageState> = Observable.defer(::createRequestStates)

    /**
     * Maps each selected port to its id.
     */
    private val Observable<Port>.fetchPortIds: Observable<String>
        get() = map(PortIdMapper::getPortId)

    fun selectPort(selectedPort: Port) {
        portSelectionRelay.accept(selectedPort)
    }

    fun onExpandedChanged(isExpanded: Boolean) {
        // Only opening the dropdown is tracked; collapsing it sends nothing.
        if (isExpanded) {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.QuariVanDropdownClicked)
        }
    }

    private fun createStations(): Observable<InstructionPageState> =
        chargingStationProvider.getSelectedStation().map(SelectedStationMapper::toStationState)

    /**
     * Sending the same port twice in a row starts no second session. A port selected before the
     * vehicle, location and station streams have each emitted once is dropped by `withLatestFrom`.
     * `switchMap` disposes of a pending session request when a different port arrives.
     */
    private fun createRequestStates(): Observable<InstructionPageState> =
        portSelectionRelay.fetchPortIds
            .distinctUntilChanged()
            .withLatestFrom(
                offlineRentedVehicle.observe().toObservable(),
                userLocationProvider.accurateOptionalLatLngWithTimeout2
                    // stop waiting for a first location after two seconds
                    .timeout(Observable.timer(2000L, TimeUnit.MILLISECONDS)) { Observable.never<Long>() }
                    // and carry on without one
                    .onErrorReturnItem(Optional.empty()),
                chargingStationProvider.getSelectedStation(),
                RequestStateCombiner,
            )
            .switchMap(::fetchSession)

    private fun createState(): Observable<InstructionPageState> =
        Observable
            .merge(stations, requestStates)
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)

    /**
     * Starts a session for the request, emitting a loading state before the result.
     */
    private fun fetchSession(requestState: RequestState): ObservableSource<out InstructionPageState> {
        // With no device or vehicle location, both coordinates are sent as null.
        val latitude = requestState.location?.latitude
        val longitude = requestState.location?.longitude
        val vin = requestState.vin
        return quariVanApiClient.startSession(
            stationId = requestState.selectedStation.id,
            portId = requestState.selectedPortId,
            vin = vin,
            latitude = latitude,
            longitude = longitude,
        ).map { response ->
            StartSessionResponseMapper.mapResponse(response, requestState)
        }.let { single ->
            single.toObservableStartingWith(
                InstructionPageState(
                    listOfPorts = requestState.selectedStation.ports,
                    dropDownState = DropDownState.LOADING,
                )
            )
        }
    }

    /**
     * A snapshot of one session request, taken at the moment a port id arrives.
     */
    private data class RequestState(
        val selectedStation: ChargingStation,
        val selectedPortId: String,
        val vin: String,
        val location: LatLng?,
    )

    private object PortIdMapper {
        fun getPortId(port: Port): String = port.id
    }

    private object SelectedStationMapper {
        fun toStationState(selectedStation: ChargingStation): InstructionPageState =
            InstructionPageState(selectedStation.ports, DropDownState.IDLE, null)
    }

    private object StartSessionResponseMapper {
        /**
         * Maps the session result to the dropdown state.
         */
        private val StartSessionResult.state: DropDownState
            get() = when (this) {
                StartSessionResult.Success -> DropDownState.SUCCESS
                is StartSessionResult.Error -> DropDownState.ERROR
            }

        fun mapResponse(
            response: StartSessionResult,
            requestState: RequestState,
        ): InstructionPageState {
            val ports = requestState.selectedStation.ports
            val dropDownState = response.state
            // Only an error result carries a code; success always clears it to null.
            val errorCode = if (response is StartSessionResult.Error) {
                response.errorCode
            } else {
                null
            }
            return InstructionPageState(
                listOfPorts = ports,
                dropDownState = dropDownState,
                errorCode = errorCode,
            )
        }
    }

    private object RequestStateCombiner :
        Function4<String, RentedVehicle, Optional<LatLng>, ChargingStation, RequestState> {
        override fun apply(
            t1: String,
            t2: RentedVehicle,
            t3: Optional<LatLng>,
            t4: ChargingStation,
        ): RequestState {
            // The device location takes priority; when `t3` yields none, the rented vehicle's
            // coordinates are used instead.
            val location = t3.component1() ?: t2.coordinates
            return RequestState(
                selectedStation = t4,
                selectedPortId = t1,
                vin = t2.vin,
                location = location,
            )
        }
    }
}
