package alvarix.vehicle

import androidx.annotation.Keep

/**
 * The rental status of the vehicle from a functional perspective.
 * The status can also represent a mode for certain processes (e.g. servicing and update).
 */
@Keep
enum class VehicleRentalState {

    /** Vehicle is in undefined state. */
    UNDEFINED,

    /** Booking (reservation) is in progress. */
    BOOKED,

    /** The update can be performed when the vehicle is in this state. */
    OUTOFSERVICE,

    /** Vehicle is in use and the rental end is in progress. */
    INUSEENDRENTALPENDING,

    INUSERENTED,

    INFLEETED,

    /** The update can be performed when the vehicle is in this state. */
    FREE,

    /** Vehicle is in use and the rental start is in progress. */
    INUSESTARTRENTALPENDING,

    VCSPENDING,

    INUSEAUTOENDRENTAL,

    INUSETRIPPREPARATION,

    WORKSHOP,

    INSTOPOVER,

    /** The vehicle is currently blocked for charging. */
    BLOCKEDFORCHARGING,

    SERVICE_INUSESTARTRENTALPENDING,

    SERVICE_INUSERENTED,

    SERVICE_INUSEENDRENTALPENDING,

    SERVICE_VCSPENDING,

    /** Update mode. */
    UPDATE_MODE
    ;


    /**
     * Counts both start-rental-pending states as trip preparation too, so a vehicle whose rental
     * start is still pending already returns true.
     */
    val isInTripPreparationState: Boolean
        get() {
            return this in setOf(INUSESTARTRENTALPENDING, INUSETRIPPREPARATION, SERVICE_INUSESTARTRENTALPENDING)
        }

    /** The update can be performed when the vehicle is in this state. */
    val isInUpdateMode: Boolean
        get() {
            return this in setOf(
                UPDATE_MODE,
            )
        }

    /**
     * Only the plain state counts; SERVICE_INUSEENDRENTALPENDING returns false here, unlike
     * isInUseGarraRioPending, which accepts both variants.
     */
    val isInUseSyveFenPending: Boolean
        get() {
            return this in setOf(INUSEENDRENTALPENDING)
        }

    val isInUseGarraRioPending: Boolean
        get() {
            return this in setOf(
                SERVICE_INUSESTARTRENTALPENDING,
                INUSESTARTRENTALPENDING,
            )
        }

    /**
     * Covers every INUSE state plus both VCS pending states and all SERVICE_ states; BOOKED,
     * INSTOPOVER and BLOCKEDFORCHARGING are not in use.
     */
    val isInUseState: Boolean
        get() {
            return this in setOf(
                INUSEENDRENTALPENDING,
                INUSERENTED,
                INUSESTARTRENTALPENDING,
                INUSEAUTOENDRENTAL,
                INUSETRIPPREPARATION,
                VCSPENDING,
                SERVICE_VCSPENDING,
                SERVICE_INUSERENTED,
                SERVICE_INUSEENDRENTALPENDING,
                SERVICE_INUSESTARTRENTALPENDING,
            )
        }

    val isServiceState: Boolean
        get() {
            return this in setOf(
                SERVICE_INUSEENDRENTALPENDING,
                SERVICE_INUSERENTED,
                SERVICE_INUSESTARTRENTALPENDING,
                SERVICE_VCSPENDING,
            )
        }

    /** The update can be performed when the vehicle is in this state. */
    fun isUpdateable(): Boolean {
        // Wider than isInUpdateMode: FREE, OUTOFSERVICE and BLOCKEDFORCHARGING also qualify, and
        // no in-use state does.
        return this in setOf(FREE, OUTOFSERVICE, UPDATE_MODE, BLOCKEDFORCHARGING)
    }

    val isVcsPending: Boolean
        get() {
            return this in setOf(SERVICE_VCSPENDING, VCSPENDING)
        }

    val isVehicleRentableForService: Boolean
        get() {
            // Idle states only; none of these overlap isInUseState.
            return setOf(OUTOFSERVICE, INFLEETED, FREE, WORKSHOP, BLOCKEDFORCHARGING).contains(this)
        }
}
