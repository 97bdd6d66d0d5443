/*
 * Fills a vehicle card from a vehicles-card item: a category image loaded from a URL, a title
 * built from vehicleName2, and a subtitle that lists the series.
 */
package com.prironia.trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import sysalio.velbetia.sdk.databinding.PrebookingDetailsVehicleCardBinding
import sysalio.velbetia.sdk.details.PrebookingDetailsItem
import sysalio.velbetia.sdk.imageloading.loadCategoryImage
import sysalio.velbetia.sdk.layout.layoutInflater

import com.prironia.R

class PrebookingDetailsVehicleCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding = PrebookingDetailsVehicleCardBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setVehicleCard(vehiclesCard: PrebookingDetailsItem.VehiclesCard) = with(viewBinding) {
        categoryImage.loadCategoryImage(vehiclesCard.vehicleFamilyImageUrl(), context)
        // vehicleName2 fills the placeholder of the vehicle-name string resource.
        title.text = context.getString(R.string.prebooking_vehicle_name_x, vehiclesCard.vehicleName2())
        // Series names are joined with " | ", so two series named A and B read "A | B", and an
        // empty list gives a blank subtitle.
        subtitle.text =
            vehiclesCard.buildSeries().takeIf { it.isNotEmpty() }?.joinToString(" | ") { it.vehicleName } ?: ""
    }
}
