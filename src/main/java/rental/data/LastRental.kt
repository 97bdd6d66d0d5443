/*
 * Pairs a vehicle VIN with a rental start timestamp as a value object, where equality and hashing
 * use both fields.
 */
package rental.data

class LastRental(val vin: String, val startTimestamp: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastRental) return false

        if (vin != other.vin) return false
        if (startTimestamp != other.startTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = vin.hashCode()
        // Folds both fields with multiplier 31, consistent with equals, so equal instances hash
        // alike.
        result = 31 * result + startTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "LastRental(vin=$vin, startTimestamp=$startTimestamp)"
    }
}
