/*
 * Fills the origin and destination rows of an inflated vertical layout from a TripLocationInfo.
 * Each end point is handled on its own, and a missing point leaves its row as it was. A point's
 * address string is split at commas into a primary and a secondary line, and its time is shown as
 * separate time and date strings.
 */
package com.prironia.alnolia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.prironia.R
import com.prironia.injection.component.Injector
import com.prironia.alnolia.domain.model.RentalPoint
import com.prironia.alnolia.domain.model.TripLocationInfo
import com.prironia.utils.TimeFormatter
import com.prironia.view.MasterDetailTextView

import kotlinx.android.synthetic.main.view_trip_location_info.view.*

class TripLocationInfoView
        @JvmOverloads constructor(context: Context,
                                  attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        if (!isInEditMode) Injector.getComponent(this).inject(this)

        LayoutInflater.from(context).inflate(R.layout.view_trip_location_info, this, true)

        orientation = VERTICAL
    }

    // Splits at every comma, so "A 1, B, C" yields three parts, of which only the first two are
    // shown.
    private fun twoLineAddress(address: String): List<String> {
        return address.split(",".toRegex())
    }

    private fun updatePointView(view: MasterDetailTextView, point: RentalPoint, iconResId: Int) {
        // addresses come in one string, split them into first and second line
        val addressLines = point.address?.let { twoLineAddress(it) } ?: listOf("", "")
        // Both parts are trimmed, so the space after a comma is dropped.
        val primary = if (addressLines.isNotEmpty()) addressLines[0].trim() else ""
        val additional = if (addressLines.size > 1) addressLines[1].trim() else ""

        // The same point time feeds both the time text and the date text.
        val time = TimeFormatter.formatTime(context, point.time)
        val date = TimeFormatter.formatDate(context, point.time)

        view.setData(primary, additional, time, date, iconResId)
    }

    fun setData(locationInfo: TripLocationInfo) {
        locationInfo.start?.let {
            updatePointView(tripOrigin, it, R.drawable.ic_location)
        }

        locationInfo.end?.let {
            updatePointView(tripDestination, it, R.drawable.ic_destination)
        }
    }
}
