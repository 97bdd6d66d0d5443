/*
 * Maps between OfflineDriverState and a flat DTO that holds a state tag plus an optional VIN and
 * hardware version. @Keep stops shrinking tools from removing or renaming the class and its
 * members.
 */
package cow.offlinedriverstate

import androidx.annotation.Keep
import vehicle.HardwareVersion

@Keep
data class OfflineDriverStateDto(
    val state: State,
    val vin: String? = null,
    val hardwareVersion: HardwareVersion? = null,
) {
    companion object {
        /**
         * Every Trip subtype becomes DRIVING, so STOPOVER is never produced by this direction.
         */
        fun convert(state: OfflineDriverState) = when (state) {
            is OfflineDriverState.Trip -> OfflineDriverStateDto(
                State.DRIVING,
                vin = state.vin,
                hardwareVersion = state.hardwareVersion,
            )

            OfflineDriverState.None -> OfflineDriverStateDto(State.NONE)
            OfflineDriverState.Idle -> OfflineDriverStateDto(State.IDLE)
        }

        fun convert(dto: OfflineDriverStateDto) = when (dto.state) {
            State.DRIVING, // same as stopover
            State.STOPOVER,
            -> {
                // A driving or stopover DTO without a VIN fails with IllegalArgumentException
                // instead of producing a trip with no vehicle.
                val vin = dto.vin ?: throw IllegalArgumentException(
                    "Offline state is ${dto.state}, but no VIN is provided!",
                )
                // a missing hardware version is treated as HW42
                when (dto.hardwareVersion) {
                    // For example, a STOPOVER DTO with a VIN and a null hardware version reads
                    // back as Trip.Hw42, and a Trip.Simple survives the round trip only because
                    // its version was written into the DTO.
                    null, HardwareVersion.HW42 -> OfflineDriverState.Trip.Hw42(vin)
                    else -> OfflineDriverState.Trip.Simple(
                        dto.hardwareVersion,
                        vin,
                    )
                }
            }

            State.NONE -> OfflineDriverState.None
            State.IDLE -> OfflineDriverState.Idle
        }
    }
}
