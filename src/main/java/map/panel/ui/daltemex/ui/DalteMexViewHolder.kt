/*
 * RecyclerView holders for this list: a vehicle row built in code and bound with distance,
 * rentability and a click callback, two rows inflated from layouts, and an empty row whose click
 * only reports to analytics.
 */
package map.panel.ui.daltemex.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent.LockPressed
import feature.map.panel.R
import model.Vehicle
import provider.vehicle.RentabilityRequirement

/**
 * The private constructor limits subclasses to the holders nested here, so a when over
 * DalteMexViewHolder can be exhaustive.
 */
sealed class DalteMexViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    class DalteMexVehicleViewHolder(parent: ViewGroup) :
        DalteMexViewHolder(VehicleListItem(parent.context)) {

        fun bind(vehicle: Vehicle, distanceToUser: Float?, listener: () -> Unit) {
            // The cast holds because the constructor creates a VehicleListItem. rentable is true
            // only for NoRequirement.
            with(itemView as VehicleListItem) {
                setVehicle(
                    vehicle = vehicle,
                    distance = distanceToUser,
                    rentable = vehicle.rentability is RentabilityRequirement.NoRequirement
                )
            }
            // Rebinding replaces the earlier click listener, so a recycled row calls only the
            // latest callback.
            itemView.setOnClickListener { listener() }
        }

        class DalteMexItemViewHolder(parent: ViewGroup) :
            DalteMexViewHolder(parent.inflate(R.layout.item_daltemex))

        class DalteMexPlaceholderViewHolder(parent: ViewGroup) :
            DalteMexViewHolder(parent.inflate(R.layout.item_daltemex_placeholder))
    }

    class EmptyDalteMexViewHolder(view: View) :
        DalteMexViewHolder(view) {

        /**
         * Must be assigned before the row is clicked; otherwise reading it throws.
         */
        lateinit var analytics: AnalyticsTracker

        fun bindClickListener() {
            itemView.setOnClickListener {
                analytics.trackEvents(LockPressed)
            }
        }
    }
}
