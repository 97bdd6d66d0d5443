/*
 * RecyclerView adapter that shows the panel's VehicleState list and diffs updates through
 * DaltemexDiffCallback. getItemViewType maps each state subtype to a PanelViewHolderTypes ordinal,
 * and onCreateViewHolder maps that ordinal back to a holder. onBindViewHolder fills vehicle rows
 * and sends their clicks to the single listener set through setVehicleListener.
 */
package com.prironia.map.panel.ui.daltemex.customViews

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import sysalio.velbetia.sdk.gf.DalteMexPanelState.VehicleState
import sysalio.velbetia.sdk.gf.DaltemexViewHolder
import com.prironia.model.Daltemex
import com.prironia.model.Vehicle

class DaltemexPanelAdapter :
    ListAdapter<VehicleState, DaltemexViewHolder>(DaltemexDiffCallback) {

    /**
     * Only one listener is kept, and each call to setVehicleListener replaces it. While it is
     * null, row clicks do nothing.
     */
    private var vehicleListener: ((Daltemex, Vehicle) -> Unit)? = null

    override fun onBindViewHolder(holder: DaltemexViewHolder, position: Int) {
        val daltemexItem = getItem(position)
        when (holder) {
            is DaltemexViewHolder.Vehicle -> {
                // Only DalteMexVehicle items get a Vehicle holder from getItemViewType, so this
                // cast holds while both mappings stay in step.
                with(daltemexItem as VehicleState.DalteMexVehicle) {
                    // The click lambda reads vehicleListener when the row is clicked, not at bind
                    // time, so a listener set after binding still receives clicks.
                    holder.bind(vehicle, label) {
                        vehicleListener?.invoke(
                            daltemex,
                            vehicle
                        )
                    }
                }
            }

            is DaltemexViewHolder.Placeholder -> holder.bindPlaceholder()

            is DaltemexViewHolder.Vehicle.EmptyDaltemex -> Unit
            is DaltemexViewHolder.Vehicle.NoVehiclesFound -> Unit
        }
    }

    /**
     * Must mirror getItemViewType, since any viewType not listed here throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DaltemexViewHolder {
        return when (viewType) {
            PanelViewHolderTypes.PARK_SPOT_VEHICLE.ordinal -> DaltemexViewHolder.Vehicle(parent)
            PanelViewHolderTypes.EMPTY_DALTEMEX.ordinal -> DaltemexViewHolder.Vehicle.EmptyDaltemex(parent)
            PanelViewHolderTypes.NO_VEHICLES_FOUND.ordinal -> DaltemexViewHolder.Vehicle.NoVehiclesFound(parent)
            else -> throw IllegalStateException("Unknown viewType $viewType")
        }
    }

    fun setVehicleListener(listener: (Daltemex, Vehicle) -> Unit) {
        vehicleListener = listener
    }

    /**
     * Each VehicleState subtype gets its own ordinal. A new subtype needs matching branches in
     * onCreateViewHolder and onBindViewHolder as well.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is VehicleState.DalteMexVehicle -> PanelViewHolderTypes.PARK_SPOT_VEHICLE.ordinal
            is VehicleState.EmptyDaltemex -> PanelViewHolderTypes.EMPTY_DALTEMEX.ordinal
            is VehicleState.NoVehiclesFound -> PanelViewHolderTypes.NO_VEHICLES_FOUND.ordinal
        }
    }
}
