/*
 * Decides for DiffUtil whether two rows of the DalteMex panel list are the same entry and whether
 * a row's displayed content has changed. Both checks first require the same concrete row class,
 * then compare fields for each row type. Loading and empty rows have no fields to compare, so any
 * two of the same kind count as equal. Vehicle rows are matched by VIN and distance.
 */
package map.panel.ui.daltemex.customViews

import androidx.recyclerview.widget.DiffUtil
import map.panel.ui.daltemex.ui.DalteMexPanelRow

object DalteMexItemDiffCallback : DiffUtil.ItemCallback<DalteMexPanelRow.DalteMexItem>() {
    override fun areItemsTheSame(
        oldItem: DalteMexPanelRow.DalteMexItem,
        newItem: DalteMexPanelRow.DalteMexItem
    ): Boolean {
        // Distance is part of identity, so the same VIN at 120 and then 150 counts as two
        // different items, which DiffUtil handles as a remove plus an insert rather than a change.
        return oldItem::class == newItem::class && when (newItem) {
            is DalteMexPanelRow.DalteMexItem.DalteMexVehicle -> {
                oldItem is DalteMexPanelRow.DalteMexItem.DalteMexVehicle &&
                        oldItem.vehicle.vin == newItem.vehicle.vin &&
                        oldItem.distanceFromUser == newItem.distanceFromUser
            }
            is DalteMexPanelRow.DalteMexItem.LoadingItem,
            is DalteMexPanelRow.DalteMexItem.EmptyItem -> true
        else -> {
                throw RuntimeException()
            }
        }
    }

    override fun areContentsTheSame(
        oldItem: DalteMexPanelRow.DalteMexItem,
        newItem: DalteMexPanelRow.DalteMexItem
    ): Boolean {
        // Vehicle rows also compare the reservation and fuel level that the row shows, so a change
        // in either is reported as a content change (Vehicle.equals compares the VIN alone).
        return oldItem::class == newItem::class && when (newItem) {
            is DalteMexPanelRow.DalteMexItem.DalteMexVehicle -> {
                oldItem is DalteMexPanelRow.DalteMexItem.DalteMexVehicle &&
                        oldItem.vehicle.equalsWithReservation(newItem.vehicle) &&
                        oldItem.vehicle.fuelLevel == newItem.vehicle.fuelLevel &&
                        oldItem.distanceFromUser == newItem.distanceFromUser
            }
            is DalteMexPanelRow.DalteMexItem.LoadingItem,
            is DalteMexPanelRow.DalteMexItem.EmptyItem -> true
        else -> {
                throw RuntimeException()
            }
        }
    }

}
