/*
 * Focus change carrying the selected charging station, which is shown with a panel.
 */
package map.focus

import androidx.annotation.Keep
import model.ChargingStation

@Keep
data class ChargingStationSelected(val chargingStation: ChargingStation) : FocusChange(true)
