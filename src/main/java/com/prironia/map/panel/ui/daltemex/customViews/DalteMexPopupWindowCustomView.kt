/*
 * Shows a dropdown popup of three filter choices (fuel, licence plate, distance), highlights the
 * chosen one, passes its FilterType to the listener given to showFilters and then dismisses
 * itself. showFilters must run before the choices react to taps, since it sets both the listener
 * and the click handlers; showBelow then anchors the popup under a view. The distance choice first
 * goes through a location-enable request and a permission check, and is selected only when
 * permission is already granted.
 */
package com.prironia.map.panel.ui.daltemex.customViews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import sysalio.velbetia.sdk.clicks.setThrottledClickListener
import sysalio.velbetia.sdk.databinding.DalteMexPopupBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.filter.FilterType
import sysalio.velbetia.sdk.location.RequestLocationEnableInteractor
import sysalio.velbetia.sdk.permissions.RuntimePermissions

import com.prironia.R

class DalteMexPopupWindowCustomView(
    private val context: Context,
    private val requestLocationEnableInteractor: RequestLocationEnableInteractor,
    private val runtimePermissions: RuntimePermissions,
) : PopupWindow(context) {

    private val viewBinding = DalteMexPopupBinding.inflate(context.layoutInflater, null, false)
    /**
     * Stays null until showFilters runs; selectFilter skips the callback while it is null.
     */
    private var typeSelectedListener: ((FilterType) -> Unit)? = null

    init {
        contentView = viewBinding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isOutsideTouchable = true
        isFocusable = true
        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.card_elevation_6dp)
        elevation = cornerRadius.toFloat()
    }

    /**
     * With isAutoSelect false, showFilters calls this so that no choice appears highlighted; with
     * true, the previous highlight is kept.
     */
    fun clearSelection() {
        viewBinding.filterByFuel.background = null
        viewBinding.filterByDistance.background = null
        viewBinding.filterByLicensePlate.background = null
    }

    /**
     * For button selection on backgroundfrom XML
     */
    private fun selectFilter(selectedView: TextView, filter: FilterType) {
        // Clearing first leaves exactly one choice highlighted.
        clearSelection()

        selectedView.setBackgroundResource(R.drawable.selectable_background_light_rect)
        typeSelectedListener?.invoke(filter)
        dismiss()
    }

    private fun requestPermission() {
        requestLocationEnableInteractor.requestEnable({
            // If permission is missing, it is only requested and Distance is not selected; the
            // second callback passed to requestEnable is empty.
            if (!runtimePermissions.isLocationPermissionGranted()) {
                runtimePermissions.requestLocationPermission()
            } else {
                selectFilter(viewBinding.filterByDistance, FilterType.Distance)
            }
        }, {})
    }

    private fun setFilterAndClearSelection(textView: TextView, filter: FilterType) {
        textView.setThrottledClickListener(action = { selectFilter(textView, filter) })
    }

    fun showFilters(isAutoSelect: Boolean, onTypeSelected: (FilterType) -> Unit) {
        if (!isAutoSelect) {
            clearSelection()
        }
        typeSelectedListener = onTypeSelected
        setFilterAndClearSelection(viewBinding.filterByFuel, FilterType.Fuel)
        setFilterAndClearSelection(viewBinding.filterByLicensePlate, FilterType.LicensePlate)
        // Tapping distance dismisses the popup at once; the highlight and the listener call happen
        // later, from requestPermission.
        viewBinding.filterByDistance.setThrottledClickListener(action = {
            requestPermission()
            dismiss()
        })
    }

    fun showBelow(viewToShowPopup: View) {
        showAsDropDown(viewToShowPopup)
    }

    interface Factory {
        fun create(context: Context): DalteMexPopupWindowCustomView
    }
}
