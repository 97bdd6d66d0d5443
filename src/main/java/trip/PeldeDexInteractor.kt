/*
 * Turns login, connectivity mode, the driver's rental flag and vehicle data into one shared stream
 * of trip states. rentalState nests switchMaps, so a change in an outer value drops the inner
 * stream it had chosen. A logged-out user gets NoTrip after stored rental data is cleared. A
 * reliable connection with the driver in rental gives Online or PendingTrip from server vehicle
 * info. Any other connection state is resolved from the offline driver state and the stored
 * offline vehicle. Along the way, side effects write the rented vehicle and fuel type into
 * repositories, publish the hardware version name, and feed each vehicle info event to the
 * reconnect tracker.
 */
package trip

import communication.model.VehicleInfoUpdatedEvent
import communication.net.RetryWhenCowConnected
import io.reactivex.rxjava3.core.Observable
import cow.CowConnectionState
import cow.common.TopicFactoryDataRepositoryWrapper
import cow.cow_client.CowClient
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import scopes.Injectable
import quariVan.provider.data.ChargingRequestController
import app.focus.FocusChangeInteractor
import fuel.PeldeDexFuelTypeRepository
import dagger.Lazy
import app.webview.login.LoginStateObservable
import map.focus.PeldeDexOpened
import offline.unlock.OfflineRentedVehicleStorage
import trip.reconnect.ReconnectTracker
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2
import rx.extensions.andThenItem
import rx.extensions.filterNotEmpty as mapToOptional
import rx.extensions.shareLatest
import rx.model.Optional
import trip.ble.ConnectionState
import trip.ble.ConnectionStateStore

@Injectable
class PeldeDexInteractor(
    cowClient: CowClient,
    private val connectivity: CowConnectivity,
    private val driverStateRepository: CowDriverStateRepository,
    private val userAccountManager: LoginStateObservable,
    private val rentedVehicleRepository: RentedVehicleRepository2,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleStorage,
    private val rentedVehicleModel: ReconnectTracker,
    private val topicFactoryDataRepositoryWrapper: TopicFactoryDataRepositoryWrapper,
    private val focusChangeInteractor: FocusChangeInteractor,
    private val offlineDriverStateRepository: OfflineDriverStateRepository,
    private val rentalConnectivityModeProvider: RentalConnectivityMonitor,
    private val directCarConnectionStatusRepository: Lazy<ConnectionStateStore>,
    private val peldeDexFuelTypeRepository: Lazy<PeldeDexFuelTypeRepository>,
    private val chargingStationsRequestedMemoryRepository: ChargingRequestController
) {
    /**
     * Observable.defer is needed because property initializers run in declaration order:
     * vehicleInfo and directCarConnectionState are declared below, so the lambda must not read
     * them until subscription. The final distinctUntilChanged lets onRentalStateEmitted act once
     * per changed state.
     */
    val rentalState: Observable<TripState> = Observable.defer {
        userAccountManager.observe()
            .distinctUntilChanged()
            .switchMap { userLoggedIn ->
                if (userLoggedIn) {
                    observeRentalConnectivity()
                        .switchMap { connectivityAvailable ->
                            if (connectivityAvailable) {
                                // True selects the online combine; false clears the rental and
                                // emits NoTrip.
                                driverStateRepository.isDriverInRentalObservable.switchMap { driverInRental ->
                                    if (driverInRental) {
                                        combineRentalState(
                                            vehicleInfo.map { it.toRentedVehicle() },
                                            connectivity.distinctState,
                                            this@PeldeDexInteractor.rentedVehicleRepository::rentVehicle,
                                            directCarConnectionState
                                        )
                                    } else {
                                        // The repository clears run when switchMap picks this
                                        // branch, not when the returned Observable is subscribed,
                                        // so they repeat each time the branch is chosen again.
                                        clearRental()
                                    }
                                }
                            } else {
                                observeOfflineDriverState()
                            }
                        }
                } else {
                    clearRental()
                }
            }
            .distinctUntilChanged()
            .onRentalStateEmitted()
    }.shareLatest()

    /**
     * Resolved through Lazy on each access, so the store is only created the first time a rental
     * branch subscribes.
     */
    private val directCarConnectionState: Observable<ConnectionState>
        get() = directCarConnectionStatusRepository.get().getStateObservable()

    /**
     * Deferred so cowClient is read only when something subscribes.
     */
    private val vehicleInfoObservable: Observable<VehicleInfoUpdatedEvent> =
        Observable.defer { getVehicleInfoOptional(cowClient) }
    /**
     * Same events as vehicleInfoObservable, but each one also goes through updateConnectionState
     * before it reaches combineRentalState.
     */
    private val vehicleInfo: Observable<VehicleInfoUpdatedEvent> = Observable.defer { createVehicleInfoUpdates() }

    /**
     * Only Online and Offline vehicle trip states cancel the pending charging request; PendingTrip
     * and NoTrip leave it alone.
     */
    private fun Observable<TripState>.onRentalStateEmitted(): Observable<TripState> =
        doOnNext { tripState ->
            if (tripState is TripState.Trip.VehicleTripState) {
                chargingStationsRequestedMemoryRepository.cancelRequest()
            }
        }

    private fun clearRental(): Observable<TripState> {
        rentedVehicleRepository.clear()
        peldeDexFuelTypeRepository.get().set(null)
        return Observable.just(TripState.NoTrip)
    }

    private fun getVehicleInfoOptional(cowClient: CowClient): Observable<VehicleInfoUpdatedEvent> {
        return cowClient.vehicleInfoContinuousOptional
            .mapToOptional()
    }

    private fun createVehicleInfoUpdates(): Observable<VehicleInfoUpdatedEvent> {
        return vehicleInfoObservable
            .doOnNext(::updateConnectionState)
    }

    /**
     * combineLatest emits nothing until focus, vehicle info and direct connection have each
     * emitted once. The doOnNext runs before the switchMap, so the repositories already hold the
     * new vehicle when its state is emitted. On error, retryWhen resubscribes according to
     * cowState.
     */
    private fun combineRentalState(
        observableVehicleInfo: Observable<RentedVehicle>,
        cowState: Observable<CowConnectionState>,
        setRepositoryRentedVehicle: (RentedVehicle) -> Unit,
        directCarConnectionState: Observable<ConnectionState>
    ): Observable<TripState.Trip> {
        return Observable.combineLatest(
            focusChangeInteractor.getFocusChanges()
                .map { it == PeldeDexOpened }
                .distinctUntilChanged(),
            observableVehicleInfo,
            directCarConnectionState
        ) { peldeDexOpened, rentedVehicle, connectionState ->
            InRentalState(peldeDexOpened, rentedVehicle, connectionState)
        }
            .distinctUntilChanged()
            .doOnNext {
                val rentedVehicle = it.rentedVehicle
                setRepositoryRentedVehicle(rentedVehicle)
                peldeDexFuelTypeRepository.get().set(rentedVehicle.fuelType)
            }
            .switchMap {
                val isInRental = it.isPeldeDexInFocus
                val rentedVehicle = it.rentedVehicle
                val connectionStatus = it.connectionStatus
                // The trip state is emitted only after the put completes. If a newer combination
                // arrives first, switchMap drops both the put and its item.
                topicFactoryDataRepositoryWrapper.completablePut(
                    rentedVehicle.hardwareVersion.name
                ).andThenItem(
                    if (isInRental) {
                        TripState.Trip.VehicleTripState.Online(
                            rentedVehicle,
                            connectionStatus,
                            rentedVehicle.packageInfo
                        )
                    } else {
                        TripState.Trip.PendingTrip
                    }
                )
            }
            .retryWhen(RetryWhenCowConnected.create(cowState))
    }

    /**
     * Unlike the online path, doOnNext sits before distinctUntilChanged, so repository writes
     * happen on every combined emission, including repeated ones. There is also no retry on error.
     */
    private fun combineOfflineRentalState(
        peldeDexOpenedObservable: Observable<Boolean>,
        observeOfflineRentedVehicle: Observable<Optional<RentedVehicle>>,
        setRepositoryRentedVehicle: (RentedVehicle) -> Unit,
        directCarConnectionState: Observable<ConnectionState>
    ): Observable<TripState> {
        return Observable.combineLatest(
            peldeDexOpenedObservable,
            observeOfflineRentedVehicle,
            directCarConnectionState
        ) { peldeDexOpened, rentedVehicleOptional, connectionState ->
            InOfflineRentalState(peldeDexOpened, rentedVehicleOptional, connectionState)
        }
            .doOnNext {
                val rentedVehicle = it.rentedVehicle.value
                if (rentedVehicle != null) {
                    setRepositoryRentedVehicle(rentedVehicle)
                }
                // Runs even when the optional is empty, so the fuel type is reset to null whenever
                // there is no offline vehicle.
                peldeDexFuelTypeRepository.get().set(rentedVehicle?.fuelType)
            }
            .distinctUntilChanged()
            .map {
                val rentedVehicleOptional = it.rentedVehicle
                val rentedVehicle = rentedVehicleOptional.value
                // An empty vehicle gives NoTrip even if PeldeDex is focused.
                if (rentedVehicle == null) {
                    TripState.NoTrip
                } else {
                    if (it.isPeldeDexInFocus) {
                        TripState.Trip.VehicleTripState.Offline(
                            rentedVehicle,
                            it.connectionStatus,
                            rentedVehicle.packageInfo
                        )
                    } else {
                        TripState.Trip.PendingTrip
                    }
                }
            }
    }

    /**
     * A missing model value maps to None. Only a Trip state leads to the offline combine, and
     * every other state gives NoTrip.
     */
    private fun observeOfflineDriverState(): Observable<TripState> {
        return offlineDriverStateRepository
            .observeModel()
            .map { it.value ?: OfflineDriverState.None }
            .distinctUntilChanged()
            .switchMap {
                if (it is OfflineDriverState.Trip) {
                    combineOfflineRentalState(
                        focusChangeInteractor.getFocusChanges()
                            .map { it == PeldeDexOpened }
                            .distinctUntilChanged(),
                        offlineRentedVehicleRepository.observableGet(),
                        this@PeldeDexInteractor.rentedVehicleRepository::rentVehicle,
                        directCarConnectionState
                    )
                } else {
                    Observable.just(TripState.NoTrip)
                }
            }
    }

    /**
     * Only ReliableState counts as connected; any other state sends rentalState down the offline
     * branch. It is fully qualified to keep it apart from the imported trip.ble.ConnectionState.
     */
    private fun observeRentalConnectivity(): Observable<Boolean> =
        rentalConnectivityModeProvider.connectionStates
            .map { it == trip.ConnectionState.ReliableState }

    /**
     * Called for every vehicle info event, so repeated disconnected events call startCountdown
     * each time.
     */
    private fun updateConnectionState(vehicle: VehicleInfoUpdatedEvent) {
        if (vehicle.connectedToServer) {
            rentedVehicleModel.markConnected()
        } else {
            rentedVehicleModel.startCountdown()
        }
    }

    /**
     * Data class equality is what lets distinctUntilChanged in combineRentalState skip unchanged
     * combinations.
     */
    private data class InRentalState(
        val isPeldeDexInFocus: Boolean,
        val rentedVehicle: RentedVehicle,
        val connectionStatus: ConnectionState
    )

    /**
     * Holds the vehicle as an Optional so that a missing offline vehicle still produces a
     * combination, which map turns into NoTrip.
     */
    private data class InOfflineRentalState(
        val isPeldeDexInFocus: Boolean,
        val rentedVehicle: Optional<RentedVehicle>,
        val connectionStatus: ConnectionState
    )
}
