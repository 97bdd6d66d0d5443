/*
 * Turns live Bluetooth readings from an HW43 device into a stream of HW43OfflineVehicleStatus
 * values. Each emission of the SDK repository is switched through switchOnSdk, which only forwards
 * device data while the connection is active. Once connected, four device streams are merged, and
 * GPS positions are passed only when they are far enough from the previous one. Each merged set is
 * turned into a status by buildOfflineStatus, repeats are dropped, and each status is held back
 * three seconds on the injected timer scheduler.
 */
package trip.hw43

import androidUtils.LogScope
import app.connection.state.ConnectionState
import app.logging3.Logger2
import com.melbebex.invers.bluetooth.vehicle.DrivingInformation
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import bluetooth.sdk.InversBluetoothDevice
import cow.rental.HW43OfflineVehicleStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Singleton
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.pairWithPrevious as withPrevious
import singletons.InversBluetoothSdkRepository
import java.util.concurrent.TimeUnit

@Singleton
class Hw43StatusInteractor(
    inversBluetoothSdkRepository: InversBluetoothSdkRepository,
    private val timerScheduler: Scheduler
) {

    /**
     * Defer builds the chain anew for each subscriber. switchMap drops the previous device's
     * stream whenever the repository emits again. combineLatest waits until all four sources have
     * emitted once, then emits on every change in any of them.
     */
    val statusObservable: Observable<HW43OfflineVehicleStatus> =
        Observable.defer {
            inversBluetoothSdkRepository.observeSdk().switchMap { (sdk) ->
                sdk.switchOnSdk { device ->
                    Observable.combineLatest(
                        device.observeVehicleStatus(),
                        device.observeVehicleData()
                            .filterPresent()
                            .withPrevious()
                            .filter { (previous, current) -> previous?.isFarFrom(current) ?: true }
                            .map { currentAndPrev -> currentAndPrev.current() },
                        device.observeTagsStatus().filterPresent(),
                        device.observeVehicle().filterPresent(),
                        { (vehicleStatus), gpsPosition, tagsStatus, drivingInfo ->
                            Logger2.warn(
                                LogScope.END_RENTAL_OFFLINE_BLE_HW43,
                                "Preparing to send invers data to cow"
                            )
                            // This warning is logged on every combined emission, before
                            // distinctUntilChanged drops repeats.
                            buildOfflineStatus(gpsPosition, drivingInfo, tagsStatus, vehicleStatus)
                        })
                        .distinctUntilChanged()
                        .delay(3, TimeUnit.SECONDS, timerScheduler)
                }
            }
        }

    /**
     * A null device gives an empty stream. The connection state is reduced to a de-duplicated
     * boolean, so losing the connection disposes the mapper's stream and reconnecting subscribes
     * to a fresh one.
     */
    private fun <T> InversBluetoothDevice?.switchOnSdk(mapper: (InversBluetoothDevice) -> Observable<T>): Observable<T> =
        this
            ?.let { inversBluetoothDevice ->
                inversBluetoothDevice.observeConnectionState()
                    .map { it == ConnectionState.ConnectionActive }
                    .distinctUntilChanged()
                    .switchMap { connected ->
                        if (connected) mapper(inversBluetoothDevice)
                        else Observable.empty()
                    }

            } ?: Observable.empty()

    /**
     * Any missing input gives null fields, except the card lists and the key-fob flag. Card lists
     * default to empty, and the key fob counts as present only when its status is exactly In, so a
     * null tagsStatus yields false.
     */
    fun buildOfflineStatus(
        gpsPosition: GpsPosition2?,
        drivingInfo: DrivingInformation?,
        tagsStatus: TagsStatus?,
        vehicleStatus: VehicleStatus?
    ): HW43OfflineVehicleStatus = HW43OfflineVehicleStatus(
        tagsStatus?.cardsIn?.toList() ?: listOf(),
        tagsStatus?.cardsOut?.toList() ?: listOf(),
        vehicleStatus?.doorsLocked,
        vehicleStatus?.doorsOpen,
        vehicleStatus?.handbrakePulled,
        vehicleStatus?.ignitionEnabled,
        vehicleStatus?.immobilizerEnabled,
        tagsStatus?.keyFobStatus == TagsStatus.KeyFobStatus.In,
        gpsPosition?.latitude?.toDouble(),
        gpsPosition?.longitude?.toDouble(),
        vehicleStatus?.lightsOn,
        drivingInfo?.mileageKm,
        vehicleStatus?.windowsOpen,
        drivingInfo?.fuelLevel,
    )

    companion object
}
