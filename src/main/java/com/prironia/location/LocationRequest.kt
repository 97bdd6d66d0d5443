/*
 * Immutable options for requesting location updates, with hand-written value equality. Two
 * requests with identical settings compare equal and produce the same hash, and toString lists
 * every field for logging.
 */
package com.prironia.location

/**
 * Defaults ask for unlimited updates that never expire, at low-power priority, with no minimum
 * displacement.
 */
class LocationRequest(
    val expirationTime: Long = Long.MAX_VALUE,
    val fastestInterval: Long = 600000L,
    val interval: Long = 3600000L,
    val numUpdates: Int = Int.MAX_VALUE,
    val priority: Priority = Priority.LOW_POWER,
    val smallestDisplacement: Float = 0f
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationRequest) return false

        if (expirationTime != other.expirationTime) return false
        if (fastestInterval != other.fastestInterval) return false
        if (interval != other.interval) return false
        if (numUpdates != other.numUpdates) return false
        if (priority != other.priority) return false
        // compareTo is used instead of != so that float equality follows the same bit-level rules
        // as Float.hashCode below, including for NaN and negative zero.
        if (smallestDisplacement.compareTo(other.smallestDisplacement) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = expirationTime.hashCode()
        result = 31 * result + fastestInterval.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + numUpdates
        result = 31 * result + priority.hashCode()
        result = 31 * result + smallestDisplacement.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationRequest(expirationTime=$expirationTime, fastestInterval=$fastestInterval, " +
            "interval=$interval, numUpdates=$numUpdates, priority=$priority, smallestDisplacement=$smallestDisplacement)"
    }

    enum class Priority {
        BALANCED_POWER_ACCURACY, HIGH_ACCURACY, LOW_POWER, NO_POWER
    }
}
