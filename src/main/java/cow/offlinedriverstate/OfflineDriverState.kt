/*
 * Models the offline driver state as Idle, None, or a Trip carrying a VIN and hardware version,
 * with HW42 trips kept apart in Trip.Hw42.
 */
package cow.offlinedriverstate

import vehicle.HardwareVersion

sealed class OfflineDriverState {
    object Idle : OfflineDriverState()
    object None : OfflineDriverState()
    sealed class Trip : OfflineDriverState() {

        abstract val vin: String
        abstract val hardwareVersion: HardwareVersion

        data class Simple(
            override val hardwareVersion: HardwareVersion,
            override val vin: String,
        ) : Trip() {
            /**
             * Rejecting HW42 here keeps every HW42 trip a Trip.Hw42 instance, so matches on the
             * subclass stay exact.
             */
            init {
                if (hardwareVersion == HardwareVersion.HW42) {
                    throw IllegalArgumentException("Trip.Simple can't be used with HW42 - use Trip.Hw42 for that")
                }
            }
        }

        data class Hw42(
            override val vin: String,
        ) : Trip() {
            override val hardwareVersion: HardwareVersion = HardwareVersion.HW42
        }
    }
}
