/*
 * Fills the daltemex panel header from one header details object. It picks a charging or parking
 * title, builds the usage line from capacity and vehicle count, and hands the daltemex to the
 * location and navigation rows. Scroll offsets go straight to the bound content view for its
 * alpha.
 */
package com.prironia.map.panel.ui.daltemex.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import sysalio.velbetia.sdk.panel.DaltemexPanel
import sysalio.velbetia.sdk.databinding.DaltemexPanelHeaderViewBinding
import sysalio.velbetia.sdk.layout.layoutInflater
import com.prironia.R

@SuppressLint("ViewConstructor")
class DaltemexPanelHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the layout is inflated and attached to this view before
     * orientation and layout params are set.
     */
    private val viewBinding = DaltemexPanelHeaderViewBinding.inflate(context.layoutInflater, this, true)

    init {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * A header without a daltemex leaves every field as it was from the previous call.
     */
    fun setDaltemex(header: DaltemexPanel.Header.Details) {
        header.daltemex?.let { daltemex ->
            val titleResId = if (daltemex.chargingPole) {
                R.string.daltemex_panel_charging_spot_title
            } else {
                R.string.daltemex_panel_parking_spot_title
            }

            with(viewBinding) {
                title.text = context.getString(titleResId)
                usageView.primaryText = context.getString(titleResId)
                // With a capacity, the usage format gets two arguments, for example capacity 10
                // and 3 vehicles gives format(10, 3). Without one, the cars-only format gets just
                // the vehicle count.
                usageView.secondaryText = daltemex.totalCapacity?.let {
                    context.getString(R.string.daltemex_usage_amount).format(it, daltemex.vehiclesCount)
                } ?: context.getString(R.string.daltemex_usage_amount_cars_only).format(daltemex.vehiclesCount)

                locationInfoView.setLocationName(daltemex, header.distanceFromUser)
                navigationInfoView.setState(daltemex, header.isNavigationVisible)
            }
        }
    }

    fun updateAlphaForOffset(offset: Float) {
        viewBinding.content.updateAlphaForOffset(offset)
    }
}
