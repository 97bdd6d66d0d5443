/*
 * Fills the prebooking footer with the free-cancellation date and time. When the item names a
 * time-zone resource, it also shows a line describing the zone. Both values come from the footer
 * item: the trip supplies the cancellation instant, and an optional string resource id supplies
 * the zone.
 */
package com.prironia.trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.core.view.isVisible

import sysalio.velbetia.sdk.databinding.PrebookingFooterDetailsBinding
import sysalio.velbetia.sdk.details.PrebookingDetailsItem
import sysalio.velbetia.sdk.formatting.formattedDate
import sysalio.velbetia.sdk.formatting.formattedTime
import sysalio.velbetia.sdk.layout.layoutInflater

import com.prironia.R

class PrebookingFooterDetailsCustomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding = PrebookingFooterDetailsBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setFooterData(footerData: PrebookingDetailsItem.Footer) = with(viewBinding) {
        // The trip supplies freeCancellationTime for the date line below.
        val selectedTrip = footerData.tripData()
        val timeZoneInfoResId = footerData.locationTimeZoneInfo()
        // With no zone resource the line is hidden; otherwise it reads "(<global_timezone text>:
        // <zone text>)" and is shown again.
        if (timeZoneInfoResId == null) {
            locationTimeZoneText.isVisible = false
        } else {
            val hintText = context.getString(R.string.global_timezone)
            val timeZoneDescription = context.getString(timeZoneInfoResId)
            locationTimeZoneText.text = "($hintText: $timeZoneDescription)"
            locationTimeZoneText.isVisible = true
        }

        // Shows the date and the time of the free cancellation instant.
        dateText.text = context.getString(
            R.string.prebooking_time_slot_cancellation_date_x_time_y,
            selectedTrip.freeCancellationTime.formattedDate,
            selectedTrip.freeCancellationTime.formattedTime
        )
    }
}
