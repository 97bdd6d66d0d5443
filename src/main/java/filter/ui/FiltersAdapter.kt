/*
 * Shows the filter screen's rows as a RecyclerView list of FiltersState items. getItemViewType
 * turns each item's subclass into a Types ordinal, onCreateViewHolder turns that ordinal into the
 * matching FiltersViewHolder, and onBindViewHolder casts the item back to the subclass that holder
 * expects, so these three mappings must be kept in step. New lists come in through setFilters and
 * are diffed with the DiffCallback companion.
 */
package filter.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ui.binding.TextViewBinding
import android.view.LayoutInflater

internal class FiltersAdapter :
    ListAdapter<FiltersState, FiltersViewHolder>(DiffCallback) {

    /**
     * Builds a holder for a view type returned by getItemViewType; any ordinal outside the five
     * listed cases ends in IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        return when (viewType) {
            Types.Header.ordinal -> {
                FiltersViewHolder.HeaderViewHolder(
                    TextViewBinding.inflate(LayoutInflater.from(parent.context))
                )
            }
            Types.VehicleFilter.ordinal -> {
                FiltersViewHolder.VehicleFilterViewHolder(parent)
            }
            Types.Divider.ordinal -> {
                FiltersViewHolder.DividerViewHolder(parent)
            }
            Types.AttributeFilter.ordinal -> {
                FiltersViewHolder.AttributeFilterViewHolder(parent)
            }
            Types.FuelLevelFilter.ordinal -> {
                FiltersViewHolder.FuelLevelFilterViewHolder(parent)
            }
            else -> {
                throw IllegalStateException("Unsupported type $viewType")
            }
        }
    }

    /**
     * The casts hold because a holder is only created for the type getItemViewType gave this
     * position's item; divider rows have nothing to bind, and the fuel level row gets no item
     * data.
     */
    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is FiltersViewHolder.HeaderViewHolder -> holder.bind(item as FiltersState.Header)
            is FiltersViewHolder.VehicleFilterViewHolder -> holder.bind(item as FiltersState.VehicleFilterButton)
            is FiltersViewHolder.AttributeFilterViewHolder -> holder.bind(item as FiltersState.AttributeFilterToggle)
            is FiltersViewHolder.FuelLevelFilterViewHolder -> holder.bind()
            is FiltersViewHolder.DividerViewHolder -> {
            }
        }
    }

    /**
     * There is no else branch because FiltersState is sealed, so a new subclass fails to compile
     * here until it gets a view type.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is FiltersState.Header -> Types.Header.ordinal
        is FiltersState.VehicleFilterButton -> Types.VehicleFilter.ordinal
        is FiltersState.AttributeFilterToggle -> Types.AttributeFilter.ordinal
        is FiltersState.FuelLevelFilter -> Types.FuelLevelFilter.ordinal
        is FiltersState.Divider2 -> Types.Divider.ordinal
    }

    /**
     * submitList hands the list to ListAdapter, which diffs it against the current list off the
     * main thread and then updates only the rows that changed.
     */
    fun setFilters(filterList: List<FiltersState>) {
        submitList(filterList)
    }

    companion object DiffCallback : DiffUtil.ItemCallback<FiltersState>() {
        /**
         * The class check runs first and && short-circuits, so the when only sees pairs of the
         * same subclass, and the throwing else is reached only by a subclass not listed. For
         * example, two VehicleFilterButton rows with equal buildSeriesId count as the same row
         * even if the rest of the series differs; TWO_SEATS and FIVE_SEATS share the seats icon,
         * so only nameResId can tell them apart.
         */
        override fun areItemsTheSame(oldItem: FiltersState, newItem: FiltersState): Boolean {
            return oldItem::class.java == newItem::class.java && when {
                newItem is FiltersState.Divider2 -> true
                newItem is FiltersState.Header && oldItem is FiltersState.Header ->
                    newItem.headerType == oldItem.headerType
                newItem is FiltersState.VehicleFilterButton && oldItem is FiltersState.VehicleFilterButton ->
                    oldItem.vehiclesSeries.buildSeriesId == newItem.vehiclesSeries.buildSeriesId
                newItem is FiltersState.AttributeFilterToggle && oldItem is FiltersState.AttributeFilterToggle ->
                    newItem.vehicleAttrs.getDrawableId() == oldItem.vehicleAttrs.getDrawableId() &&
                            newItem.vehicleAttrs.nameResId == oldItem.vehicleAttrs.nameResId
                newItem is FiltersState.FuelLevelFilter && oldItem is FiltersState.FuelLevelFilter ->
                    newItem::class == oldItem::class
                else -> throw RuntimeException()
            }
        }

        /**
         * Called only for pairs that areItemsTheSame accepted; a false result makes the row rebind
         * in place. Divider2 and FuelLevelFilter are single objects, so a matching class already
         * means equal content.
         */
        override fun areContentsTheSame(oldItem: FiltersState, newItem: FiltersState): Boolean {
            return oldItem::class.java == newItem::class.java && when {
                newItem is FiltersState.Divider2 -> true
                newItem is FiltersState.Header && oldItem is FiltersState.Header ->
                    newItem.headerType == oldItem.headerType
                // Compares the whole series and vehicleSeriesInfo, so a change only in series
                // info also rebinds the row.
                newItem is FiltersState.VehicleFilterButton && oldItem is FiltersState.VehicleFilterButton ->
                    oldItem.vehiclesSeries == newItem.vehiclesSeries &&
                            oldItem.vehicleSeriesInfo == newItem.vehicleSeriesInfo
                newItem is FiltersState.AttributeFilterToggle && oldItem is FiltersState.AttributeFilterToggle ->
                    newItem.vehicleAttrs == oldItem.vehicleAttrs
                newItem is FiltersState.FuelLevelFilter && oldItem is FiltersState.FuelLevelFilter ->
                    newItem::class == oldItem::class
                else -> throw RuntimeException()
            }
        }
    }
}
