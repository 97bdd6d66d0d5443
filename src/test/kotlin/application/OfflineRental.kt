package application

import android.content.Context
import communication.serialization.internal.moshi
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import io.reactivex.rxjava3.schedulers.Schedulers
import locationstorage.CurrentLocationStorage
import model.testVehicle
import offline.unlock.OfflineRentedVehicleStorage
import rental.data.RentedVehicle
import reservation2.Reservations
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion
import java.io.File

/** Where no COW broker listens: COW's connection attempts to the city do not get through. */
private const val NO_COW = "ssl://127.0.0.1:1"

/**
 * The servers' data of [writeCityWithVehicle] with the city's COW at an address where nothing
 * listens; [ble]: the city lets the HW43 boxes be reached over Bluetooth.
 */
internal fun File.writeCityWithoutCow(ble: Boolean) {
    writeCityWithVehicle("WBA0TEST")
    val config = resolve("rest/GET/app/rental/appdata/v6/external/configurations.json")
    config.writeText(
        config.readText().replace("ssl://127.0.0.1:8883", NO_COW)
            .replace("\"bleCommunicationSupportedForHW43Vehicles\":false", "\"bleCommunicationSupportedForHW43Vehicles\":$ble"),
    )
}

/**
 * As the app left it when it last ran: the logged-in user in the city, renting its HW43 vehicle
 * (box code "BOX-7"), as kept for the offline trip.
 */
internal fun rentingHw43VehicleOffline(context: Context) {
    loggedInOnValidatedNetwork(context)
    val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
    CurrentLocationStorage(storage).completablePut(testVehicle().location.copy(vserverMqttUri = NO_COW)).blockingAwait()
    OfflineDriverStateRepository(storage).putModel(OfflineDriverState.Trip.Simple(HardwareVersion.HW43, "WBA0TEST"))
    OfflineRentedVehicleStorage(storage).completablePut(
        RentedVehicle(
            "M-AB 123", null, 80, 1200, HardwareVersion.HW43, Generation.CS4, FuelType.GASOLINE, 1, "WBA0TEST",
            null, 0L, null, false, "BOX-7", false, false, null, false, null,
        ),
    ).blockingAwait()
}

/**
 * As the app left it when it last ran: the logged-in user in the COW stand-in's city, renting its
 * vehicle, as kept for the offline trip.
 */
internal fun rentingInStandInCity(context: Context) {
    loggedInOnValidatedNetwork(context)
    val storage = inStandInCity(context)
    OfflineDriverStateRepository(storage).putModel(OfflineDriverState.Trip.Simple(HardwareVersion.HW43, "WBA0TEST"))
    OfflineRentedVehicleStorage(storage).completablePut(
        RentedVehicle(
            "M-AB 123", null, 80, 1200, HardwareVersion.HW43, Generation.CS4, FuelType.ELECTRIC, 1, "WBA0TEST",
            Reservations.series, 0L, null, false, "CODE", false, false, null, false, null,
        ),
    ).blockingAwait()
}
