/*
 * Helpers for polygon vertex lists of LatLng: closing-point checks, and a convexity test built on
 * a cross-product collinearity check.
 */
package app.zones

import com.google.android.gms.maps.model.LatLng

/**
 * An empty list counts as closed.
 */
val List<LatLng>.isClosed: Boolean
    get() = isEmpty() || this[0] == this[lastIndex]

/**
 * Copies the list and appends its first point; an empty list throws IndexOutOfBoundsException.
 */
val List<LatLng>.withClosingPoint: List<LatLng>
    get() = toMutableList().also { it.add(this[0]) }

private const val EPSILON = 1e-10

private fun crossProduct(a: LatLng, b: LatLng): Double =
    a.longitude * b.latitude - b.longitude * a.latitude

/**
 * Collinear when the cross product of the offsets from firstPoint is near zero; e.g.
 * (0,0),(1,1),(2,2) gives 1·2−2·1 = 0.
 */
fun isCollinear(firstPoint: LatLng, secondPoint: LatLng, pointToCheck: LatLng): Boolean {
    return Math.abs(crossProduct(
        LatLng(secondPoint.longitude - firstPoint.longitude, secondPoint.latitude - firstPoint.latitude),
        LatLng(pointToCheck.longitude - firstPoint.longitude, pointToCheck.latitude - firstPoint.latitude)
    )) < EPSILON
}

fun List<LatLng>.isConvex(): Boolean {
    // Lists of 30 or more points are accepted without any check.
    if (size >= 30) {
        return true
    }

    if (isEmpty()) return false

    for (i in 0 until size - 2) {
        val point0 = this[i]
        val point1 = this[i + 1]

        // A point on the line through point0 and point1 may only follow other such points
        var isAllPointsCollinear = true
        // For each edge, a later point (the last excluded) collinear with it after a non-collinear
        // one returns false.
        for (j in i + 2 until lastIndex) {
            if (isCollinear(point0, point1, this[j])) {
                if (!isAllPointsCollinear) return false
            } else {
                isAllPointsCollinear = false
            }
        }
    }

    return true
}
