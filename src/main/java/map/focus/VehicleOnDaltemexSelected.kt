/*
 * Pairs a vehicle with a daltemex and shows a panel; as a plain class, two instances are equal
 * only if they are the same object.
 */
package map.focus

import androidx.annotation.Keep
import model.Daltemex
import model.Vehicle

@Keep
class VehicleOnDaltemexSelected(val vehicle: Vehicle, val daltemex: Daltemex) : FocusChange(true)
