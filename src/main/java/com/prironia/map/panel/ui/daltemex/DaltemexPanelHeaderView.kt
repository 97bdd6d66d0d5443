/*
 * Fills a vertical header from one Daltemex: a title picked by whether it is a charging pole, a
 * usage subtitle, the location name, and a state view that also gets the in-car navigation flag.
 * The binding is inflated into this view at construction, so setDaltemex can be called again to
 * refresh it, and updateAlphaForOffset passes a scroll offset to a fading view separately from any
 * daltemex.
 */
package com.prironia.map.panel.ui.daltemex

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import sysalio.velbetia.sdk.databinding.DaltemexPanelHeaderBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import com.prironia.R
import com.prironia.model.Daltemex

@SuppressLint("ViewConstructor")
class DaltemexPanelHeaderView(
    context: Context
) : LinearLayout(context) {

    private val viewBinding: DaltemexPanelHeaderBinding =
        DaltemexPanelHeaderBinding.inflate(context.layoutInflater, this, true)

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setDaltemex(daltemex: Daltemex, shouldShowInCarNavigation: Boolean) {
        val titleRes = if (daltemex.chargingPole) R.string.info_address_chargepole else R.string.info_address_parkingspot
        viewBinding.titleView.setPrimaryText(context.getString(titleRes))

        // With a totalCapacity, the two-value format gets the capacity and then the vehicle count;
        // when it is null, the cars-only format gets just the count.
        val subtitle = daltemex.totalCapacity?.let {
            String.format(context.getString(R.string.daltemex_usage_amount), daltemex.totalCapacity, daltemex.vehiclesCount)
        } ?: String.format(context.getString(R.string.daltemex_usage_amount_cars_only), daltemex.vehiclesCount)

        viewBinding.titleView.setSecondaryText(subtitle)

        viewBinding.locationName.setLocationName(daltemex)
        viewBinding.daltemexStateView.setState(daltemex, shouldShowInCarNavigation)
    }

    fun updateAlphaForOffset(offset: Float) {
        viewBinding.fadingView.updateAlphaForOffset(offset)
    }
}
