package cow.cow_client.offline_driver_state

import android.annotation.SuppressLint
import androidx.annotation.Keep
import cow.offlinedriverstate.OfflineDriverState
import vehicle.HardwareVersion

/**
 * Serializable DTO for [OfflineDriverState].
 */
@Keep
@SuppressLint("MissingDoc")
data class OfflineDriverStateDto(
    val state: State,
    val vin: String? = null,
    val hardwareVersion: HardwareVersion? = null,
) {

    /**
     * Serializable kind of [OfflineDriverState].
     */
    enum class State {
        /**
         * Driver is idle.
         *
         * @see OfflineDriverState.Idle
         */
        IDLE,

        /**
         * Driver/vehicle is making a stop in trip.
         * It is converted to a trip the same way as [DRIVING].
         *
         * @see OfflineDriverState.Trip
         */
        STOPOVER,

        /**
         * Driver is driving a vehicle, VIN must be non-null.
         *
         * @see OfflineDriverState.Trip
         */
        DRIVING,

        /**
         * State without a VIN.
         * This state has [OfflineDriverState.None] to be transformed to it.
         *
         * @see OfflineDriverState.None
         */
        NONE,
        /**
         * New states must also be handled in both convert functions, since their when expressions
         * are exhaustive and will stop compiling otherwise.
         */
        ;
    }

    companion object {
        /**
         * Helper method to prepare DTO to serialization.
         *
         * @param state non-serializable driver state.
         * @return DTO for given state, safe to serialize.
         */
        fun convert(state: OfflineDriverState): OfflineDriverStateDto {
            // Every Trip subtype is written as DRIVING, so STOPOVER is only ever produced by other
            // writers, never by this function.
            return when (state) {
                // Idle and None carry no vehicle data, so vin and hardwareVersion are written as
                // null.
                OfflineDriverState.Idle -> OfflineDriverStateDto(
                    state = State.IDLE,
                    vin = null,
                    hardwareVersion = null,
                )

                is OfflineDriverState.Trip -> OfflineDriverStateDto(
                    state = State.DRIVING,
                    vin = state.vin,
                    hardwareVersion = state.hardwareVersion
                )

                OfflineDriverState.None -> OfflineDriverStateDto(
                    state = State.NONE,
                    vin = null,
                    hardwareVersion = null,
                )
            }
        }

        /**
         * Helper method to convert DTO to [OfflineDriverState].
         *
         * @param dto serializable DTO.
         * @return [OfflineDriverState] matching the source driver state.
         *
         * @throws IllegalArgumentException if [State.DRIVING] or [State.STOPOVER] state contains `null` [VIN][OfflineDriverStateDto.vin].
         */
        fun convert(dto: OfflineDriverStateDto): OfflineDriverState {
            with(dto) {
                // The when is exhaustive over State, so an unknown enum value fails at
                // deserialization rather than here.
                return when (state) {
                    State.IDLE -> OfflineDriverState.Idle

                    // Ignoring stop-over, since trip is anyway continues.
                    State.STOPOVER, State.DRIVING -> {
                        // Throws IllegalArgumentException for a trip without a VIN; after this
                        // line vin is smart-cast to non-null.
                        requireNotNull(vin) { "Offline state is $state, but no VIN is provided!" }
                        // A missing hardware version is treated as HW42.
                        when (hardwareVersion) {
                            // HW42 maps to Trip.Hw42, matching
                            // CacheableOfflineDriverStateProvider, so a DTO round trip keeps the
                            // same subtype.
                            null, HardwareVersion.HW42 -> OfflineDriverState.Trip.Hw42(vin)
                            else -> OfflineDriverState.Trip.Simple(hardwareVersion, vin)
                        }
                    }

                    // NONE restores OfflineDriverState.None, which the provider never emits, so it
                    // can only come from stored DTOs.
                    State.NONE -> OfflineDriverState.None
                }
            }
        }
    }
}
