/*
 * Focus change carrying the selected gas station, which is shown with a panel.
 */
package map.focus

import androidx.annotation.Keep
import model.GasStation

@Keep
data class GasStationSelected(val gasStation: GasStation) : FocusChange(true)
