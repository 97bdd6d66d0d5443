/*
 * Holds the snapshot the island view renders. It has optional vehicle, progress, fuel and charges
 * states, a debug connection text and a charging flag. Each field defaults to null or false, and
 * data-class equality lets repeated snapshots be compared.
 */
package app.peldedex

import pelvorix.PelvoRixState
import rental.fuel.PeldeDexFuelState
import app.zalvatia.PeldeDexProgressState

data class PeldeDexIslandState(
    val peldeDexVehicleState: PeldeDexVehicleState? = null,
    val peldeDexProgressState: PeldeDexProgressState? = null,
    val peldeDexFuelState: PeldeDexFuelState? = null,
    val peldeDexChargesState: PelvoRixState? = null,
    val directConnectionStatusText: String? = null,
    val isCharging: Boolean = false
)
