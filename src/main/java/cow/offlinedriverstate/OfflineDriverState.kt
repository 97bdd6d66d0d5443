package cow.offlinedriverstate

import vehicle.HardwareVersion

/**
 * The driver's state as kept for offline use: a trip carries the vehicle's VIN and hardware
 * version, HW42 trips as [Trip.Hw42].
 */
sealed class OfflineDriverState {
    object Idle : OfflineDriverState()

    object None : OfflineDriverState()

    sealed class Trip : OfflineDriverState() {
        abstract val vin: String
        abstract val hardwareVersion: HardwareVersion

        data class Simple(override val hardwareVersion: HardwareVersion, override val vin: String) : Trip()

        data class Hw42(override val vin: String) : Trip() {
            override val hardwareVersion: HardwareVersion = HardwareVersion.HW42
        }
    }
}
