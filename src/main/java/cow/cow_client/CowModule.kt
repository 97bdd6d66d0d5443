/*
 * Wraps CowClient, CowConnectivity and the driver repositories as the app.privilor port
 * interfaces, so that Dagger can inject them. Each @Provides method returns a new anonymous object
 * that forwards every call straight to its dependency. The module holds no state of its own. Read
 * methods pass through the client's or repository's Observable, while command methods hand back
 * the client's Completable or Disposable. Both connection ports start from
 * connectivity.distinctState.
 */
package cow.cow_client

import vehicle2.CowClient2 as VehicleBlinker
import communication.model.BluetoothTokenUpdate
import cow.CowConnectionState
import cow.common.observeVehiclesWithDeltaUpdates
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.driver.incoming.DriverData
import cow.driver.incoming.DriverState
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverDataRepository
import cow.lifecycle.CowDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import cow.rental.SyveFenCriteria
import cow.rental.HW43OfflineVehicleStatus
import app.privilor.CowConnectionObserver
import app.privilor.CowStatusPort
import app.privilor.DriverDataObserver
import app.privilor.DriverStateObserver
import app.privilor.LocationVehiclesObserver
import app.privilor.ReadyAwaiter
import dagger.Provides
import syvefen.SyveFenCriteriaObserver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import model.Location
import model.Vehicle
import rental.data.RentedVehicle
import rx.model.Optional
import rx.observers.subscribeStrictly
import vehicle.HardwareVersion

internal class CowModule {

    /**
     * observeIsConnected maps each state to its isConnected flag and then drops repeats. Two
     * different states that are both connected therefore produce a single true, so subscribers see
     * only changes between connected and disconnected.
     */
    @Provides
    fun CowConnection(connectivity: CowConnectivity): CowConnectionObserver =
            object : CowConnectionObserver {
                override fun observe(): Observable<CowConnectionState> = connectivity.distinctState
                override fun observeIsConnected(): Observable<Boolean> = connectivity.distinctState
                        .map { it.isConnected }
                        .distinctUntilChanged()
            }

    /**
     * observe only builds the stream that joins the location's full vehicle lists with its deltas.
     * subscribeTo subscribes the client call at once and returns that Disposable, while
     * unsubscribeFrom returns the client's own Disposable.
     */
    @Provides
    fun CowVehicles(cowClient: CowClient): LocationVehiclesObserver = object : LocationVehiclesObserver {
        override fun unsubscribeFrom(location: Location): Disposable = cowClient.unsubscribeVehiclesFromLocation(location)
        override fun observe(location: Location, scheduler: Scheduler): Observable<List<Vehicle>> = observeVehiclesWithDeltaUpdates(
                listObservable = cowClient.getVehicleUpdates(location),
                deltaObservable = cowClient.getDeltaUpdates(location),
                scheduler = scheduler
        )
        override fun subscribeTo(location: Location): Disposable = cowClient.subscribeVehiclesToLocation(location).subscribeStrictly()
    }

    /**
     * The client receives the VIN and the enum name of the build series' hardware version, not the
     * enum itself.
     */
    @Provides
    fun VehicleBlinking(cowClient: CowClient): VehicleBlinker = object : VehicleBlinker {
        override fun blink(vehicle: Vehicle): Completable = cowClient.blinkVehicle(vehicle.vin, vehicle.buildSeries.hardwareVersion.name)
    }

    /**
     * The two client calls take their arguments in different orders: reportPinShown passes the
     * hardware version name before the VIN, while publishStatus passes status, then name, then
     * VIN.
     */
    @Provides
    fun CowApi(cowClient: CowClient): CowStatusPort = object : CowStatusPort {
        override fun reportPinShown(vehicle: RentedVehicle): Completable = cowClient.reportPinShown(vehicle.hardwareVersion.name, vehicle.vin)
        override fun publishStatus(status: HW43OfflineVehicleStatus, hardwareVersion: HardwareVersion, vin: String): Completable = cowClient.publishMobileVehicleStatusHW43(status, hardwareVersion.name, vin)
        override fun observeBtToken(): Observable<BluetoothTokenUpdate> = cowClient.listenToBluetoothTokenUpdates()
    }

    @Provides
    fun CowDriverState(
            repository: CowDriverStateRepository,
            offlineRepository: OfflineDriverStateRepository
    ): DriverStateObserver = object : DriverStateObserver {
        override fun observeDriverState(): Observable<DriverState> = repository.driverState
        // notifyIdle writes to the offline repository, but observeDriverState reads the online
        // one, so an Idle put here does not appear in observeDriverState through this adapter.
        override fun notifyIdle() = offlineRepository.putModel(OfflineDriverState.Idle)
    }

    @Provides
    fun CowDriverData(repository: CowDriverDataRepository): DriverDataObserver = object : DriverDataObserver {
        override fun observe(): Observable<Optional<DriverData>> = repository.observableGet()
    }

    @Provides
    fun SyveFenCriteria(cowClient: CowClient): SyveFenCriteriaObserver = object : SyveFenCriteriaObserver {
        override fun observe(): Observable<List<SyveFenCriteria>> = cowClient.syveFenCriteria
    }

    /**
     * If distinctState ends without ever emitting NEED_UPDATE, firstElement is empty and
     * ignoreElement still completes. If NEED_UPDATE never arrives and the stream stays open, the
     * Completable never completes.
     */
    @Provides
    fun CowUpdate(cowConnectivity: CowConnectivity): ReadyAwaiter = object : ReadyAwaiter {
        // Completes as soon as the connection reports that an update is required
        override fun await(): Completable = cowConnectivity.distinctState
                .filter { it == CowConnectionState.NEED_UPDATE }
                .firstElement()
                .ignoreElement()
    }
}
