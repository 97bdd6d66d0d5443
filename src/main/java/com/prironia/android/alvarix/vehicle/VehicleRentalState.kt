/*
 * Lists vehicle rental states and groups them through predicates. Each predicate builds a list and
 * tests whether the current value is in it. One state can sit in several groups:
 * SERVICE_INUSESTARTRENTALPENDING is true for trip preparation, GarraRio pending, in use and
 * service.
 */
package com.prironia.android.alvarix.vehicle

import androidx.annotation.Keep

@Keep
enum class VehicleRentalState {
    /**
     * UNDEFINED, BOOKED and INSTOPOVER belong to none of the groups below, so every predicate
     * returns false for them.
     */
    UNDEFINED,
    BOOKED,
    OUTOFSERVICE,
    INUSEENDRENTALPENDING,
    INUSERENTED,
    INFLEETED,
    FREE,
    INUSESTARTRENTALPENDING,
    VCSPENDING,
    INUSEAUTOENDRENTAL,
    INUSETRIPPREPARATION,
    WORKSHOP,
    INSTOPOVER,
    BLOCKEDFORCHARGING,
    SERVICE_INUSESTARTRENTALPENDING,
    SERVICE_INUSERENTED,
    SERVICE_INUSEENDRENTALPENDING,
    SERVICE_VCSPENDING,
    UPDATE_MODE;

    fun isInTripPreparationState() = this in listOf(
        INUSESTARTRENTALPENDING,
        INUSETRIPPREPARATION,
        SERVICE_INUSESTARTRENTALPENDING
    )

    fun isInUpdateMode() = this in listOf(UPDATE_MODE)

    fun isInUseSyveFenPending() = this in listOf(INUSEENDRENTALPENDING)

    fun isInUseGarraRioPending() = this in listOf(
        SERVICE_INUSESTARTRENTALPENDING,
        INUSESTARTRENTALPENDING
    )

    /**
     * In use covers the plain INUSE states, both VCS pending states and all four SERVICE states.
     * INSTOPOVER and BOOKED count as not in use.
     */
    fun isInUseState() = this in listOf(
        INUSEENDRENTALPENDING,
        INUSERENTED,
        INUSESTARTRENTALPENDING,
        INUSEAUTOENDRENTAL,
        INUSETRIPPREPARATION,

        VCSPENDING,
        SERVICE_VCSPENDING,
        SERVICE_INUSERENTED,
        SERVICE_INUSEENDRENTALPENDING,
        SERVICE_INUSESTARTRENTALPENDING
    )

    fun isServiceState() = this in listOf(
        SERVICE_INUSEENDRENTALPENDING,
        SERVICE_INUSERENTED,
        SERVICE_INUSESTARTRENTALPENDING,
        SERVICE_VCSPENDING
    )

    fun isUpdateable() = this in listOf(FREE, OUTOFSERVICE, UPDATE_MODE, BLOCKEDFORCHARGING)

    fun isVcsPending() = this in listOf(SERVICE_VCSPENDING, VCSPENDING)

    /**
     * FREE and BLOCKEDFORCHARGING appear here and also in isUpdateable, while UPDATE_MODE is
     * updateable but not rentable for service.
     */
    fun isVehicleRentableForService() = this in listOf(
        OUTOFSERVICE,
        INFLEETED,
        FREE,
        WORKSHOP,
        BLOCKEDFORCHARGING
    )
}
