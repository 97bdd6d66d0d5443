/*
 * Feeds a RecyclerView with SuperListItem rows of three kinds: section headers, vehicle rows and
 * empty rows. getItemViewType reads each row's type, onCreateViewHolder turns it into the matching
 * holder, and the bind methods cast the row's item to the payload class that holder expects.
 * submitGroupedVehicleList and showLoadingState replace the whole list through submitList.
 * DiffCallback decides which rows DiffUtil treats as kept, moved or changed.
 */
package list.vehicle

import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import vehiclelist.ui.VehicleListItemBinding
import extensions.layoutInflater
import list.vehicle.ListItem as Payload
import feature.vehiclelist.R
import map.panel.ui.daltemex.ui.VehicleListItem
import model.Vehicle
import provider.vehicle.RentabilityRequirement
import java.util.Collections

/**
 * onShowVehicle is handed to every vehicle row holder and is called with that row's vehicle on
 * click.
 */
class VehicleAdapter constructor(
        private val onShowVehicle: (Vehicle) -> Unit
) : ListAdapter<SuperListItem, VehicleAdapter.VehicleViewHolder>(DiffCallback) {
    override fun onBindViewHolder(
            holder: VehicleViewHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // With no payloads the base class routes to the two-argument overload; with payloads the
        // row is still rebound in full, since the payload contents are never read.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each cast holds only while the type of the row at this position matches its item
            // class; otherwise it throws ClassCastException.
            when (holder) {
                is VehicleViewHolder.SectionHeaderViewHolder -> holder.bindSectionHeader(getItem(position).item as Payload.SectionHeader)
                is VehicleViewHolder.VehicleItemViewHolder -> holder.bind(getItem(position).item as Payload.VehicleWithDistance)
                is VehicleViewHolder.EmptyViewHolder -> {
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        when (holder) {
            is VehicleViewHolder.SectionHeaderViewHolder -> holder.bindSectionHeader(getItem(position).item as Payload.SectionHeader)
            is VehicleViewHolder.VehicleItemViewHolder -> holder.bind(getItem(position).item as Payload.VehicleWithDistance)
            is VehicleViewHolder.EmptyViewHolder -> {
            }
        }
    }

    override fun getItemViewType(position: Int) = getItem(position).type

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ) = when (viewType) {
        // These numbers must equal the type values that SuperListItem rows return through
        // getItemViewType; any other value throws.
        127 -> VehicleViewHolder.SectionHeaderViewHolder(
                VehicleListItemBinding.inflate(viewGroup.context.layoutInflater, viewGroup, false)
        )
        126 -> VehicleViewHolder.VehicleItemViewHolder(viewGroup.context, onShowVehicle)
        125 -> VehicleViewHolder.EmptyViewHolder(viewGroup)
        else -> throw IllegalArgumentException("Unsupported type $viewType")
    }

    fun submitGroupedVehicleList(groupedVehicleList: GroupedVehicleList) {
        submitList(SuperListBuilder.buildSuperList(groupedVehicleList))
    }

    /**
     * Shows a section title followed by eight default SuperListItem rows as placeholders until
     * submitGroupedVehicleList replaces them.
     */
    fun showLoadingState() {
        val title = listOf(SuperListItem(R.string.vehicle_list_section_title))
        val vehicles = Collections.nCopies(8, SuperListItem())
        submitList(title + vehicles)
    }

    sealed class VehicleViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {

        internal class EmptyViewHolder(
                viewGroup: ViewGroup
        ) : VehicleViewHolder(
                viewGroup.context.layoutInflater.inflate(R.layout.vehicle_list_empty_item, viewGroup, false)
        )

        internal class SectionHeaderViewHolder(
                private val viewBinding: VehicleListItemBinding
        ) : VehicleViewHolder(viewBinding.root) {
            fun bindSectionHeader(sectionHeader: Payload.SectionHeader) {
                viewBinding.messageText.setText(sectionHeader.titleRes)
                viewBinding.container.isVisible = sectionHeader.showNothingFound
            }
        }

        internal class VehicleItemViewHolder(
                private val view: VehicleListItem,
                private val onShowVehicle: (Vehicle) -> Unit
        ) : VehicleViewHolder(view) {
            constructor(context: Context, onShowVehicle: (Vehicle) -> Unit) : this(VehicleListItem(context), onShowVehicle)

            init {
                view.setBackgroundResource(R.drawable.vehicle_list_item_background)
            }

            fun bind(item: Payload.VehicleWithDistance) {
                // The last argument is true only for vehicles with no rentability requirement.
                view.setVehicle(
                        item.vehicle,
                        item.distanceToUser,
                        item.rentability == RentabilityRequirement.NoRequirement
                )
                // The listener is replaced on each bind so a recycled holder reports the vehicle
                // it now shows.
                view.setOnClickListener { onShowVehicle(item.vehicle) }
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<SuperListItem>() {
        /**
         * Rows of different classes are never the same; empty rows all match each other, so
         * placeholders keep their places; headers match by equality; vehicle rows match through
         * sameBucket. If both items share a class that is none of these three, error throws.
         */
        override fun areItemsTheSame(
                oldItem: SuperListItem,
                newItem: SuperListItem
        ) = when {
            oldItem.item::class != newItem.item::class -> false
            newItem.item is Payload.EmptyItem -> true
            newItem.item is Payload.SectionHeader && oldItem.item is Payload.SectionHeader ->
                oldItem.item == newItem.item
            newItem.item is Payload.VehicleWithDistance && oldItem.item is Payload.VehicleWithDistance ->
                sameBucket(oldItem.item, newItem.item)
            else -> error("The when statement isn't covering all the cases.")
        }

        // Same vehicle, same distance step and same rentability.
        private fun sameBucket(old: Payload.VehicleWithDistance, current: Payload.VehicleWithDistance): Boolean {
            // A null distance matches only another null distance. For example, 120 and 149 both
            // fall in bucket 2 and count as the same item, while 151 is in bucket 3, so DiffUtil
            // sees a different item.
            return old.vehicle == current.vehicle &&
                    old.distanceToUser?.bucketOf() == current.distanceToUser?.bucketOf() &&
                    old.rentability == current.rentability
        }

        private fun Float.bucketOf(): Int {
            // Distances within the same step of 50 count as unchanged.
            return (this / 50).toInt()
        }

        /**
         * Distance is not compared here, so a distance change that stays inside one bucket neither
         * replaces the row nor triggers a rebind of it.
         */
        override fun areContentsTheSame(
                oldItem: SuperListItem,
                newItem: SuperListItem
        ) = when {
            oldItem.item::class != newItem.item::class -> false
            oldItem.item is Payload.EmptyItem && newItem.item is Payload.EmptyItem -> true
            oldItem.item is Payload.SectionHeader && newItem.item is Payload.SectionHeader ->
                oldItem.item.titleRes == newItem.item.titleRes && oldItem.item.id == newItem.item.id
            // Rows with the same VIN, reservation and fuel level are treated as unchanged.
            oldItem.item is Payload.VehicleWithDistance && newItem.item is Payload.VehicleWithDistance ->
                oldItem.item.vehicle.equalsWithReservation(newItem.item.vehicle) &&
                        oldItem.item.vehicle.fuelLevel == newItem.item.vehicle.fuelLevel
            else -> error("The when statement isn't covering all the cases.")
        }
    }
}
