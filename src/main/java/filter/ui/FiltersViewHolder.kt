/*
 * Creates and fills the view for each filter row type the adapter asks for. Each holder is a
 * subclass of the sealed FiltersViewHolder, so the adapter's when over holders is checked for
 * completeness. Most holders build their custom view in code and cast itemView back to it when
 * bound. The attribute holder also links its switch to the boolean preference that matches the
 * attribute.
 */
package filter.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.TextViewBinding
import android.view.LayoutInflater
import feature.map.filters.R
import model.VehicleAttrs
import settings.domain.VehiclesBooleanPreference

internal sealed class FiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(private val binding: TextViewBinding) :
        FiltersViewHolder(binding.root) {

        /**
         * Each HeaderType picks its own string resource; the when is an expression with no else,
         * so a new HeaderType needs a string here before it compiles.
         */
        fun bind(header: FiltersState.Header) {
            binding.text.setText(
                when (header.headerType) {
                    HeaderType.CAR_MODEL -> R.string.filter_header_car_model
                    HeaderType.ADDITIONAL_FEATURES -> R.string.filter_header_additional_features
                    HeaderType.SEATS_NUMBER -> R.string.filter_header_seats_number
                    HeaderType.FUEL_TYPE -> R.string.filter_header_fuel_type
                    HeaderType.FUEL_LEVEL -> R.string.filter_header_fuel_level
                }
            )
        }
    }

    /**
     * The button is built from the parent's context with no attribute set, and bind casts itemView
     * back to it, so the constructor and the cast must name the same view class.
     */
    class VehicleFilterViewHolder(viewGroup: ViewGroup) :
        FiltersViewHolder(SwitchVehicleFilterButton(viewGroup.context, null)) {

        fun bind(vehicleFilter: FiltersState.VehicleFilterButton) {
            (itemView as SwitchVehicleFilterButton).setVehicleFilter(vehicleFilter)
        }
    }

    /**
     * Inflated with attachToRoot false, so the layout params come from the parent while
     * RecyclerView does the attaching.
     */
    class DividerViewHolder(viewGroup: ViewGroup) : FiltersViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_filter_divider, viewGroup, false)
    )

    class FuelLevelFilterViewHolder(viewGroup: ViewGroup) :
        FiltersViewHolder(FuelLevelSelectorView(viewGroup.context, null)) {

        /**
         * Takes no item because FuelLevelFilter carries no data; setUpView runs again on every
         * bind.
         */
        fun bind() {
            (itemView as FuelLevelSelectorView).setUpView()
        }
    }

    class AttributeFilterViewHolder(viewGroup: ViewGroup) :
        FiltersViewHolder(SwitchFilterVehicleAttributesView(viewGroup.context, null)) {

        fun bind(attributeFilter: FiltersState.AttributeFilterToggle) {
            val view = itemView as SwitchFilterVehicleAttributesView

            with(view.viewBinding) {
                // This generic name stays for CHILD_SEAT, BIKE_RACK, ELECTRIC and COMBUSTION; the
                // seat cases below replace it with the filter_seats_count string filled with the
                // count, for example "4" for FOUR_SEATS.
                title.text = attributeFilter.vehicleAttrs.getName(view.context)
                icon.setImageDrawable(attributeFilter.vehicleAttrs.loadDrawable(view.context))
                val preference = when (attributeFilter.vehicleAttrs) {
                    VehicleAttrs.CHILD_SEAT -> {
                        title.text = attributeFilter.vehicleAttrs.getName(view.context)
                        VehiclesBooleanPreference.HIGHLIGHT_CHILD_SEAT
                    }
                    VehicleAttrs.BIKE_RACK -> {
                        title.text = attributeFilter.vehicleAttrs.getName(view.context)
                        VehiclesBooleanPreference.HIGHLIGHT_BIKE_RACK
                    }
                    VehicleAttrs.TWO_SEATS -> {
                        title.text = view.context.getString(R.string.filter_seats_count, "2")
                        VehiclesBooleanPreference.HIGHLIGHT_TWO_SEATS
                    }
                    VehicleAttrs.FOUR_SEATS -> {
                        title.text = view.context.getString(R.string.filter_seats_count, "4")
                        VehiclesBooleanPreference.HIGHLIGHT_FOUR_SEATS
                    }
                    VehicleAttrs.FIVE_SEATS -> {
                        title.text = view.context.getString(R.string.filter_seats_count, "5")
                        VehiclesBooleanPreference.HIGHLIGHT_FIVE_SEATS
                    }
                    VehicleAttrs.ELECTRIC -> VehiclesBooleanPreference.HIGHLIGHT_ELECTRIC
                    VehicleAttrs.COMBUSTION -> VehiclesBooleanPreference.HIGHLIGHT_COMBUSTION
                }
                // Binds the switch to the preference chosen above, one preference per attribute.
                view.bindPreference(preference)
            }
        }
    }
}
