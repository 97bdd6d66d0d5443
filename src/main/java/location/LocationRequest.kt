package location

/**
 * App-side counterpart of the GMS LocationRequest, describing the requested
 * quality of service for location updates.
 */
class LocationRequest(
    minUpdateIntervalMillis: Long = 600_000L, // 10 mins.
    intervalMillis: Long = 3_600_000L, // 60 mins.
    priority: Priority = Priority.LOW_POWER,
) {

    /**
     * Trade-off between accuracy and power use of location updates.
     */
    enum class Priority {
        BALANCED_POWER_ACCURACY,

        HIGH_ACCURACY,

        LOW_POWER,

        NO_POWER;
    }

    /**
     * The fields are read-only vals, so equals and hashCode results never change after
     * construction.
     */
    private val intervalMillis: Long = intervalMillis
    private val minUpdateIntervalMillis: Long = minUpdateIntervalMillis
    private val priority: Priority = priority

    fun getIntervalMillis(): Long = intervalMillis

    fun getMinUpdateIntervalMillis(): Long = minUpdateIntervalMillis

    fun getPriority(): Priority = priority

    /**
     * Two requests are equal when their intervals and priority are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LocationRequest) {
            return false
        }
        // Every field must match. Two requests with the same priority but different intervals are
        // not equal.
        if (this.intervalMillis != other.intervalMillis) {
            return false
        }
        if (this.minUpdateIntervalMillis != other.minUpdateIntervalMillis) {
            return false
        }
        return if (this.priority != other.priority) {
            false
        } else true
    }

    /**
     * Hashes the same three fields that equals compares, so equal requests always hash equally.
     * The order differs from equals, which is harmless.
     */
    override fun hashCode(): Int {
        var result = minUpdateIntervalMillis.hashCode()
        result = 31 * result + intervalMillis.hashCode()
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationRequest(minUpdateIntervalMillis=$minUpdateIntervalMillis, intervalMillis=$intervalMillis, priority=$priority)"
    }

}
