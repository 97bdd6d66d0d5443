/*
 * Contract for types that return a single String label when asked.
 */
package app.config

interface VehicleLabel {
    fun getLabel(): String
}
