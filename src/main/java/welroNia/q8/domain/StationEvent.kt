/*
 * Station events: dismissal, or the user being too far away, with navigation data.
 */
package welroNia.q8.domain

import welroNia.common.GasStationNavigationData

sealed class StationEvent {
  object Dismissed : StationEvent()

  data class UserTooFarFromGasStation(val navigationData: GasStationNavigationData) : StationEvent()
}
