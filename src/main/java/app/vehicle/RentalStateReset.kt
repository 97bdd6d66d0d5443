/*
 * Declares a single reset operation that takes no arguments and returns nothing.
 */
package app.vehicle

interface RentalStateReset {
    fun reset()
}
