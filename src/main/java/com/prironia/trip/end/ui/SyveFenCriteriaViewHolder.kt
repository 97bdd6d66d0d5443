/*
 * Provides the RecyclerView row holders for the end-rental criteria list: a header, a common
 * criteria row with an optional info icon, and a soft criteria row with a checkbox. Each criteria
 * value is turned into a title, an icon and an optional subtitle by one shared mapping on the
 * sealed base. The holders keep no state beyond their bindings. They report user actions through
 * callbacks that the adapter passes in on each bind: info taps go through onInfoClick, and
 * checkbox confirmations go through checkBoxClicked.
 */
package com.prironia.trip.end.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.jb.CommonCriteriaBinding
import sysalio.velbetia.sdk.jb.HeaderBinding
import sysalio.velbetia.sdk.jb.SoftCriteriaBinding
import sysalio.velbetia.sdk.yn.CriteriaModel.CriteriaItem
import sysalio.velbetia.sdk.yn.CriteriaViewData
import com.prironia.R
import com.prironia.appconfig.HowToType
import com.prironia.cow.rental.SyveFenCriteria
import com.prironia.vehicle.BuildSeries
import com.prironia.view.Checkbox

sealed class SyveFenCriteriaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class HeaderViewHolder(private val viewBinding: HeaderBinding) :
        SyveFenCriteriaViewHolder(viewBinding.root) {

        fun bindHeader(header: CriteriaItem.Header) {
            viewBinding.title.text = header.title
        }
    }

    class CommonCriteriaViewHolder(private val viewBinding: CommonCriteriaBinding) :
        SyveFenCriteriaViewHolder(viewBinding.root) {

        /**
         * series and onInfoClick may both be null; a null series hides the KEY info icon, and a
         * null callback makes taps do nothing.
         */
        fun bindView(
            state: CriteriaItem.Common,
            series: BuildSeries?,
            onInfoClick: ((SyveFenCriteria) -> Unit)?
        ) {
            val criteria = mapCriteriaToItem(state.criteria)
            viewBinding.apply {
                title.setText(criteria.title)
                icon.setImageResource(criteria.icon)
                // BUSINESSAREA always shows the icon. KEY shows it only when the series has a
                // RETURN_KEY how-to; for a null series, null == true gives false. Every other
                // criteria hides it.
                criteriaInfoIcon.isVisible = when (state.criteria) {
                    SyveFenCriteria.BUSINESSAREA -> true
                    SyveFenCriteria.KEY -> series?.howTo?.any { it.type == HowToType.RETURN_KEY } == true
                    else -> false
                }
                // The click listener is set even when the icon is hidden, so it always matches the
                // row's current item after recycling.
                criteriaInfoIcon.setOnClickListener { notifyInfoClick(onInfoClick, state, it) }
            }
        }

        private fun notifyInfoClick(
            onInfoClick: ((SyveFenCriteria) -> Unit)?,
            state: CriteriaItem.Common,
            view: View
        ) {
            onInfoClick?.invoke(state.criteria)
        }
    }

    class SoftViewHolder(private val viewBinding: SoftCriteriaBinding) :
        SyveFenCriteriaViewHolder(viewBinding.root) {

        /**
         * Soft rows are ones the user confirms by ticking. Once a row is checked it is disabled
         * and cannot be unticked from here.
         */
        fun bindView(state: CriteriaItem.Soft, checkBoxClicked: ((SyveFenCriteria) -> Unit)?) {
            val item = mapCriteriaToItem(state.criteria)
            viewBinding.title.setText(item.title)
            viewBinding.icon.setImageResource(item.icon)
            // Only PLUG_EV maps to a subtitle, so every other soft row hides the subtitle view.
            // Both branches set visibility explicitly because holders are recycled between rows.
            if (item.subtitle == null) {
                viewBinding.softCriteriaSubtitleText.isGone = true
            } else {
                viewBinding.softCriteriaSubtitleText.isVisible = true
                viewBinding.softCriteriaSubtitleText.setText(item.subtitle)
            }
            viewBinding.checkbox.apply {
                // An already-checked row is bound disabled, so the user cannot trigger the
                // callback again for it.
                isEnabled = !state.checked
                // The old listener is replaced with a no-op before isChecked is restored.
                // Otherwise restoring checked = true on a recycled holder would disable the box
                // and report the previous row's criteria.
                this.setOnCheckedChangeListener { }
                isChecked = state.checked
                isClickable = false
                this.setOnClickListener { checkOnClick(this, it) }
                // A tap goes through checkOnClick, which only ever sets the box to checked. This
                // listener then disables the box and reports state.criteria once. An unchecked
                // transition passes nothing on.
                this.setOnCheckedChangeListener { isChecked ->
                    if (isChecked) {
                        isEnabled = false
                        checkBoxClicked?.invoke(state.criteria)
                    }
                }
            }
        }

        /**
         * Ticking only happens on an unchecked box, so repeated taps on a checked one neither
         * untick it nor fire the change listener again.
         */
        private fun checkOnClick(checkbox: Checkbox, view: View) {
            if (!checkbox.isChecked) {
                checkbox.isChecked = true
            }
        }
    }

    /**
     * Defined on the sealed base so that both the common and the soft holders share one mapping.
     * Any criteria not listed throws IllegalArgumentException, which means every criteria the
     * adapter receives must appear here.
     */
    fun mapCriteriaToItem(criteria: SyveFenCriteria) = when (criteria) {
        SyveFenCriteria.BUSINESSAREA -> CriteriaViewData(
            title = R.string.end_rental_criteria_business_area,
            icon = R.drawable.ic_end_business_area
        )
        SyveFenCriteria.KEY -> CriteriaViewData(
            title = R.string.end_rental_criteria_key,
            icon = R.drawable.ic_end_car_key
        )
        SyveFenCriteria.PLUG_EV -> CriteriaViewData(
            title = R.string.end_rental_criteria_plug_ev,
            icon = R.drawable.ic_end_car_charging,
            subtitle = R.string.GU_Ă_CHG_NOT_ALLOWED_AT_ALL
        )
        SyveFenCriteria.DRIVING -> CriteriaViewData(
            title = R.string.end_rental_criteria_driving,
            icon = R.drawable.ic_end_driving
        )
        SyveFenCriteria.TRUNK -> CriteriaViewData(
            title = R.string.end_rental_criteria_trunk,
            icon = R.drawable.ic_end_car_trunk
        )
        SyveFenCriteria.FUEL_CARD -> CriteriaViewData(
            title = R.string.end_rental_criteria_fuel_card,
            icon = R.drawable.ic_end_gas_card
        )
        SyveFenCriteria.PARKING_CARD -> CriteriaViewData(
            title = R.string.end_rental_criteria_parking_card,
            icon = R.drawable.ic_end_park_card
        )
        // The four door criteria share one icon and differ only in title. The four side-window
        // criteria below also share one icon.
        SyveFenCriteria.DOOR_RIGHT -> CriteriaViewData(
            title = R.string.end_rental_criteria_door,
            icon = R.drawable.ic_end_car_door
        )
        SyveFenCriteria.DOOR_LEFT -> CriteriaViewData(
            title = R.string.end_rental_criteria_driver_door,
            icon = R.drawable.ic_end_car_door
        )
        SyveFenCriteria.REAR_DOOR_RIGHT -> CriteriaViewData(
            title = R.string.end_rental_criteria_back_door,
            icon = R.drawable.ic_end_car_door
        )
        SyveFenCriteria.REAR_DOOR_LEFT -> CriteriaViewData(
            title = R.string.end_rental_criteria_back_driver_door,
            icon = R.drawable.ic_end_car_door
        )
        SyveFenCriteria.SUNROOF -> CriteriaViewData(
            title = R.string.end_rental_criteria_sunroof,
            icon = R.drawable.ic_end_car_sunroof
        )
        SyveFenCriteria.WINDOW_RIGHT -> CriteriaViewData(
            title = R.string.end_rental_criteria_window,
            icon = R.drawable.ic_end_car_window
        )
        SyveFenCriteria.WINDOW_LEFT -> CriteriaViewData(
            title = R.string.end_rental_criteria_driver_window,
            icon = R.drawable.ic_end_car_window
        )
        SyveFenCriteria.REAR_WINDOW_RIGHT -> CriteriaViewData(
            title = R.string.end_rental_criteria_back_window,
            icon = R.drawable.ic_end_car_window
        )
        SyveFenCriteria.REAR_WINDOW_LEFT -> CriteriaViewData(
            title = R.string.end_rental_criteria_back_driver_window,
            icon = R.drawable.ic_end_car_window
        )
        SyveFenCriteria.LIGHTS -> CriteriaViewData(
            title = R.string.end_rental_criteria_lights,
            icon = R.drawable.ic_end_car_lights
        )
        SyveFenCriteria.HANDBRAKE -> CriteriaViewData(
            title = R.string.end_rental_criteria_handbrake,
            icon = R.drawable.ic_end_car_handbrake
        )
        SyveFenCriteria.IGNITION -> CriteriaViewData(
            title = R.string.end_rental_criteria_ignition,
            icon = R.drawable.ic_end_car_ignition
        )
        SyveFenCriteria.STATION -> CriteriaViewData(
            title = R.string.end_rental_criteria_station,
            icon = R.drawable.ic_end_car_station
        )
        SyveFenCriteria.CONVERTIBLE_ROOF -> CriteriaViewData(
            title = R.string.end_rental_criteria_convertible_roof,
            icon = R.drawable.ic_end_convertible_roof
        )
        SyveFenCriteria.GEAR_IN_WRONG_POSITION -> CriteriaViewData(
            title = R.string.end_rental_criteria_gear_in_wrong_position,
            icon = R.drawable.ic_end_gear_wrong_position
        )
        SyveFenCriteria.REAR_WINDOW -> CriteriaViewData(
            title = R.string.end_rental_criteria_rear_window,
            icon = R.drawable.ic_end_rear_window
        )
        else -> throw IllegalArgumentException("Unsupported criteria: $criteria")
    }

    /**
     * Has one constant for each of the three holder subclasses above.
     */
    enum class Types {
        Header,
        CommonsCriteria,
        SoftCriteria
    }
}
