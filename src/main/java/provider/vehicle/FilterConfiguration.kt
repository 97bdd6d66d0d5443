/*
 * Pairs a vehicle list with the hardware flags used to filter it.
 */
package provider.vehicle

import model.Vehicle

internal data class FilterConfiguration(
  val vehicles: List<Vehicle>,
  val enabledHardwareInfo: EnabledHardwareProvider.EnabledHardwareInfo
)
