package bluetooth.sdk

import android.content.Context
import app.connection.state.ConnectionState
import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.melbebex.invers.bluetooth.vehicle.DrivingInformation
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import security.storage2.DeviceAuthorizationStore

/**
 * The Invers Bluetooth SDK's device (the HW43 vehicle box's SDK, not served), with the members that
 * the tree's implementation `device.DeviceSdk` overrides. The SDK's entry point is a stand-in: it
 * keeps the authorization store the app hands it (the box is a device and is not rebuilt).
 */
interface InversBluetoothDevice {
    val deviceName: String

    fun observeConnectionState(): Observable<ConnectionState>
    fun getBluetoothState(): ConnectionState
    fun isConnected(): Boolean
    fun observeTagsStatus(): Observable<Optional<TagsStatus>>
    fun checkAuthorization(authData: DeviceAuthorizationData): Boolean
    fun connect()
    fun disconnect()
    fun observeVehicle(): Observable<Optional<DrivingInformation>>
    fun observeVehicleStatus(): Observable<Optional<VehicleStatus>>
    fun observeVehicleData(): Observable<Optional<GpsPosition2>>
    fun sendCommands(commands: List<InversCommand>): Completable
    fun destroy()
    fun isDestroyed(): Boolean

    companion object {
        var deviceAuthorizationStore: DeviceAuthorizationStore? = null
            private set

        fun initialize(context: Context, deviceAuthorizationStore: DeviceAuthorizationStore) {
            this.deviceAuthorizationStore = deviceAuthorizationStore
        }
    }
}
