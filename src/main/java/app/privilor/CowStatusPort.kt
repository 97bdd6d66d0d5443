/*
 * Declares the Rx contract for sending an offline vehicle status with its hardware version and
 * VIN, and a PIN-shown report, as Completables, and for receiving Bluetooth token updates as an
 * Observable.
 */
package app.privilor

import communication.model.BluetoothTokenUpdate
import cow.rental.HW43OfflineVehicleStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import rental.data.RentedVehicle
import vehicle.HardwareVersion

interface CowStatusPort {
    fun publishStatus(status: HW43OfflineVehicleStatus, hardwareVersion: HardwareVersion, vin: String): Completable
    fun observeBtToken(): Observable<BluetoothTokenUpdate>
    fun reportPinShown(vehicle: RentedVehicle): Completable
}
