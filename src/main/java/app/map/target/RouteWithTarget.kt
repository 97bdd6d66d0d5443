/*
 * Holds a computed route result: a distance in meters, a second distance value and the route's
 * target, with value equality over all three fields.
 */
package app.map.target

class RouteWithTarget(
    val distanceMeters: Int,
    val distanceMinutes: Long,
    val target: RouteTarget
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteWithTarget) return false

        if (distanceMeters != other.distanceMeters) return false
        if (distanceMinutes != other.distanceMinutes) return false
        if (target != other.target) return false

        return true
    }

    /**
     * The hash combines the same three fields as equals, so equal routes hash alike.
     */
    override fun hashCode(): Int {
        var result = distanceMeters
        result = 31 * result + distanceMinutes.hashCode()
        result = 31 * result + target.hashCode()
        return result
    }

    override fun toString(): String {
        return "RouteWithTarget(distanceMeters=$distanceMeters, distanceMinutes=$distanceMinutes, target=$target)"
    }
}
