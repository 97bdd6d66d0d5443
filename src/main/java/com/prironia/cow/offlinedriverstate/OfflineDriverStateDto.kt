/*
 * Maps OfflineDriverState to and from a flat @Keep data class of state, VIN and hardware version.
 * Trip values become DRIVING with both fields set, while Idle and None carry neither. Reading back
 * is lossy: DRIVING and STOPOVER both become a Trip, so a STOPOVER dto comes back as DRIVING when
 * converted twice.
 */
package com.prironia.cow.offlinedriverstate

import androidx.annotation.Keep

import com.prironia.vehicle.HardwareVersion

@Keep
data class OfflineDriverStateDto(
    val state: State,
    val vin: String? = null,
    val hardwareVersion: HardwareVersion? = null,
) {
    companion object {
        fun convert(state: OfflineDriverState): OfflineDriverStateDto = when (state) {
            is OfflineDriverState.Trip -> OfflineDriverStateDto(
                State.DRIVING,
                state.vin,
                state.hardwareVersion
            )

            OfflineDriverState.Idle -> OfflineDriverStateDto(State.IDLE)
            OfflineDriverState.None -> OfflineDriverStateDto(State.NONE)
        }

        fun convert(dto: OfflineDriverStateDto): OfflineDriverState {
            return when (dto.state) {
                // Example: {DRIVING, vin "X", hardwareVersion null} gives Trip.Hw42("X"), which
                // converts back to {DRIVING, "X", HW42}.
                State.DRIVING, State.STOPOVER -> {
                    // A DRIVING or STOPOVER dto without a VIN cannot form a Trip, so this throws
                    // instead of returning a value.
                    val vinNonNull = dto.vin ?: throw IllegalArgumentException("Offline state is ${dto.state}, but no VIN is provided!")
                    val hardwareVersion = dto.hardwareVersion
                    // a missing hardware version is treated as HW42
                    when (hardwareVersion) {
                        HardwareVersion.HW42 -> OfflineDriverState.Trip.Hw42(vinNonNull)
                        null -> OfflineDriverState.Trip.Hw42(vinNonNull)
                        else -> OfflineDriverState.Trip.Simple(
                            hardwareVersion = hardwareVersion,
                            vin = vinNonNull
                        )
                    }
                }

                State.IDLE -> OfflineDriverState.Idle
                State.NONE -> OfflineDriverState.None
            }
        }
    }
}
