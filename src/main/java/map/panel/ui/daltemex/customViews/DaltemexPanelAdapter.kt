/*
 * Renders panel rows in a RecyclerView and diffs list updates with DalteMexItemDiffCallback.
 * getItemViewType maps each row subtype to a PanelViewHolderTypes ordinal, onCreateViewHolder maps
 * that ordinal back to a holder class, and onBindViewHolder picks its work from the holder's
 * class. The three methods must stay in step, or rows get the wrong holder or fail to bind.
 */
package map.panel.ui.daltemex.customViews

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import map.panel.ui.daltemex.ui.DalteMexPanelRow
import map.panel.ui.daltemex.ui.DalteMexViewHolder
import model.Daltemex
import model.Vehicle

/**
 * Adapter for managing the Daltemex panel's RecyclerView.
 * Works with [DalteMexPanelRow.DalteMexItem] items and [DalteMexViewHolder] implementations to render distinct UI components for:
 * - Empty Daltemex rows.
 * - Vehicle rows with dynamic binding.
 * - "No Vehicles Found" rows.
 *
 * Supports an optional listener for vehicle row clicks.
 */
class DaltemexPanelAdapter :
    ListAdapter<DalteMexPanelRow.DalteMexItem, DalteMexViewHolder>(DalteMexItemDiffCallback) {
    /**
     * Null until setItemListener is called; clicks before then do nothing.
     */
    private var itemListener: ((Daltemex, Vehicle) -> Unit)? = null

    override fun onBindViewHolder(holder: DalteMexViewHolder, position: Int) {
        val currentItem = getItem(position)
        // The cast assumes getItemViewType sent DalteMexVehicle items to this holder type.
        when (holder) {
            is DalteMexViewHolder.DalteMexVehicleViewHolder -> {
                (currentItem as DalteMexPanelRow.DalteMexItem.DalteMexVehicle).let {
                    // The click lambda reads itemListener when the click happens, so a listener
                    // set after binding still receives clicks on rows already shown.
                    holder.bind(
                        vehicle = it.vehicle,
                        distanceToUser = it.distanceFromUser,
                        listener = { itemListener?.invoke(it.daltemex, it.vehicle) }
                    )
                }
            }

            is DalteMexViewHolder.EmptyDalteMexViewHolder -> holder.bindClickListener()
            is DalteMexViewHolder.DalteMexVehicleViewHolder.DalteMexItemViewHolder -> {}
            is DalteMexViewHolder.DalteMexVehicleViewHolder.DalteMexPlaceholderViewHolder -> {}
        }
    }

    /**
     * viewType is always an ordinal produced by getItemViewType; any other value throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DalteMexViewHolder {
        return when (viewType) {
            PanelViewHolderTypes.PARK_SPOT_VEHICLE.ordinal -> DalteMexViewHolder.DalteMexVehicleViewHolder(parent)
            PanelViewHolderTypes.EMPTY_DALTEMEX.ordinal ->
                DalteMexViewHolder.DalteMexVehicleViewHolder.DalteMexItemViewHolder(parent)
            PanelViewHolderTypes.NO_VEHICLES_FOUND.ordinal ->
                DalteMexViewHolder.DalteMexVehicleViewHolder.DalteMexPlaceholderViewHolder(parent)
            else -> error("Unknown viewType $viewType")
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setItemListener(listener: (Daltemex, Vehicle) -> Unit) {
        itemListener = listener
    }

    /**
     * The when has no else branch, so it must cover every row subtype. For example, LoadingItem
     * maps to NO_VEHICLES_FOUND, which is ordinal 0, and onCreateViewHolder turns that back into a
     * placeholder holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DalteMexPanelRow.DalteMexItem.DalteMexVehicle -> PanelViewHolderTypes.PARK_SPOT_VEHICLE
            is DalteMexPanelRow.DalteMexItem.EmptyItem -> PanelViewHolderTypes.EMPTY_DALTEMEX
            is DalteMexPanelRow.DalteMexItem.LoadingItem -> PanelViewHolderTypes.NO_VEHICLES_FOUND
        }.ordinal
    }
}
