package com.prironia.map.panel.ui.daltemex

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.parkspotpanel.DaltemexPanelState
import sysalio.velbetia.sdk.parkspotpanel.DaltemexViewHolder
import com.prironia.model.Daltemex
import com.prironia.model.Vehicle

/**
 * Rows are a header at 0, then either one empty-daltemex row or a vehicles header at 1, up to
 * displayLimit vehicles and a load-more row when vehicles are cut off.
 */
class DaltemexPanelAdapter : RecyclerView.Adapter<DaltemexViewHolder>() {

    private var state: DaltemexPanelState? = null
    private var vehicleClickListener: ((Daltemex, Vehicle) -> Unit)? = null
    private var offsetListener: ((Float) -> Unit)? = null
    private var displayLimit = INITIAL_LIST_LIMIT

    companion object {

        private const val INITIAL_LIST_LIMIT = 20

        /**
         * Header plus either the vehicles header or the empty-daltemex row, so vehicle rows start
         * at index 2.
         */
        private const val STATIC_ITEM_COUNT = 2

        @SuppressLint("MissingDoc")
        enum class DalteMexElements {
            HEADER,
            VEHICLES_HEADER,
            VEHICLE, EMPTY_DALTEMEX,
            LOAD_MORE_BUTTON;
        }

        private fun <T> limitList(list: List<T>, limit: Int): List<T> {
            return if (list.size > limit) {
                list.subList(0, limit)
            } else {
                list
            }
        }
    }

    fun setVehicleClickListener(listener: (Daltemex, Vehicle) -> Unit) {
        vehicleClickListener = listener
    }

    fun setState(state: DaltemexPanelState) {
        this.state = state
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val daltemex = state?.daltemex

        // An empty daltemex shows only the header and the empty row, whatever the vehicle list
        // holds.
        if (daltemex?.isEmpty == true) {
            return STATIC_ITEM_COUNT
        }

        return daltemex?.vehicles?.let { vehicles ->
            val limitedVehicles = limitList(vehicles, displayLimit)
            // With 45 vehicles and a limit of 20 this gives 2 + 20 + 1 = 23 rows; with 15 vehicles
            // it gives 17 and no load-more row.
            if (vehicles.size > limitedVehicles.size) {
                // the explicit row has been added (+1)
                STATIC_ITEM_COUNT + limitedVehicles.size + 1
            } else {
                STATIC_ITEM_COUNT + limitedVehicles.size
            }
        } ?: 0
    }

    override fun getItemId(position: Int): Long {
        if (position == 0) {
            return position.toLong()
        } else {
            // Indexes vehicles by the raw adapter position, not position minus STATIC_ITEM_COUNT
            // as the bind step does.
            return state?.daltemex?.vehicles?.get(position)?.hashCode()?.toLong() ?: -1
        }
    }

    override fun getItemViewType(position: Int): Int =
        when {
            position == 0 -> DalteMexElements.HEADER.ordinal
            // Any row past the header needs a daltemex, so a missing one here fails loudly.
            state?.daltemex == null -> throw IllegalStateException("Tried to find type for position $position but daltemex was null")
            // Checked before position 1 so the second row becomes the empty-daltemex row instead
            // of the vehicles header.
            state?.daltemex?.isEmpty == true -> DalteMexElements.EMPTY_DALTEMEX.ordinal
            position == 1 -> DalteMexElements.VEHICLES_HEADER.ordinal
            isLoadMorePosition(position) -> DalteMexElements.LOAD_MORE_BUTTON.ordinal
            else -> DalteMexElements.VEHICLE.ordinal
        }

    /**
     * The load-more row sits right after the last shown vehicle, for example at 22 when the limit
     * is 20.
     */
    private fun isLoadMorePosition(position: Int) =
        (
            (state?.daltemex?.vehicles?.size ?: 0) > displayLimit &&
                position == displayLimit + STATIC_ITEM_COUNT
            )

    override fun onBindViewHolder(holder: DaltemexViewHolder, position: Int) {
        val daltemex = state?.daltemex

        when (holder) {
            is DaltemexViewHolder.Header -> {
                state?.daltemex?.let {
                    holder.setDaltemex(it, state?.shouldShowInCarNavigation ?: false)
                }
            }
            is DaltemexViewHolder.Vehicle -> {
                daltemex?.vehicles?.let {
                    // Vehicle rows start after the two fixed rows, so position 2 maps to the first
                    // vehicle.
                    val index = position - STATIC_ITEM_COUNT
                    val vehicle = it[index]
                    holder.bindVehicle(vehicle) {
                        // Reads the daltemex from the state current at click time, not from the
                        // bind call.
                        state?.daltemex?.let { park -> vehicleClickListener?.invoke(park, vehicle) }
                    }
                }
            }
            is DaltemexViewHolder.LoadMore -> {
                holder.setOnLoadMoreClick { incrementOffset() }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DaltemexViewHolder = when (viewType) {
        DalteMexElements.HEADER.ordinal -> DaltemexViewHolder.Header(parent).apply {
            // Only the most recently created header receives scroll offsets; earlier headers stop
            // getting updates.
            offsetListener = ::updateAlphaForOffset
        }
        DalteMexElements.VEHICLES_HEADER.ordinal -> DaltemexViewHolder.VehiclesHeader(parent)
        DalteMexElements.VEHICLE.ordinal -> DaltemexViewHolder.Vehicle(parent)
        DalteMexElements.EMPTY_DALTEMEX.ordinal -> DaltemexViewHolder.Vehicle.EmptyDaltemex(parent)
        DalteMexElements.LOAD_MORE_BUTTON.ordinal -> DaltemexViewHolder.LoadMore(parent)
        else -> throw IllegalStateException("Unknown viewType $viewType")
    }

    private fun incrementOffset() {
        // Each tap reveals 20 more vehicles, so 20, 40, 60 and so on.
        displayLimit = displayLimit.plus(20)
        notifyDataSetChanged()
    }

    /**
     * Callers use this to go back to the first 20 vehicles, for example when a new daltemex is
     * shown.
     */
    fun resetDisplayLimit() {
        displayLimit = INITIAL_LIST_LIMIT
        notifyDataSetChanged()
    }

    fun notifyOffset(offset: Float) {
        offsetListener?.invoke(offset)
    }
}
