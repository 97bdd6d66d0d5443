/*
 * Text helpers for vehicle panels: a fuel or battery status line, and a parser that returns what
 * follows the first comma.
 */
package panel.ui

import android.content.res.Resources
import core.utils.R
import model.Vehicle
import vehicle.Engine

internal fun Vehicle.formatFuelStatus(resources: Resources): String {
  val fuelLabel =
          resources.getString(
              if (buildSeries.engineType == Engine.COMBUSTION) R.string.fuel_level_label else R.string.battery_level_label
          )
  return "$fuelLabel: $fuelLevel%"
}

internal fun String.parseSecondField(): String? {
  if (!contains(",")) return null
  // Splits at the first comma only and trims spaces, so "a, b, c" gives "b, c".
  return this.split(',', limit = 2)[1].trim(' ')
}
