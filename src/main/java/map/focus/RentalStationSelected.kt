/*
 * Focus change carrying the selected rental station, which is shown with a panel.
 */
package map.focus

import androidx.annotation.Keep
import provider.stations.data.RentalStation

@Keep
data class RentalStationSelected(val rentalStation: RentalStation) : FocusChange(true)
