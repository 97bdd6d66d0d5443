/*
 * Bundles a vehicle with the display state one map marker needs: selection, rentability,
 * reservation, highlight, draw order, distance caption and re-energize incentive.
 */
package map.marker.vehicle.data

import markers.MapMarker.CaptionInfo
import map.marker.vehicle.data.ReenergizeThresholds.ReenergizeIncentive
import model.Vehicle

data class MarkerVehicle(
    val vehicle: Vehicle,
    val selected: Boolean,
    val isRentable: Boolean,
    val isReserved: Boolean,
    val isHighlighted: Boolean,
    val zIndex: Float,
    val distance: CaptionInfo?,
    val reenergizeIncentive: ReenergizeIncentive,
)
