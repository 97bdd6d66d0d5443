/*
 * Holds a single default distance for radar code, stored as a Float.
 */
package app.radar

object RadarDefaults {
    val defaultDistance = 50F
}
