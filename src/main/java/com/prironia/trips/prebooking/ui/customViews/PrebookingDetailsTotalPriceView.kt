/*
 * Shows the total-price summary for a selected trip: a duration line, the formatted total and the
 * description of the selected offer.
 */
package com.prironia.trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import sysalio.velbetia.sdk.databinding.PrebookingDetailsTotalPriceBinding
import sysalio.velbetia.sdk.layout.layoutInflater

import com.prironia.R
import com.prironia.trips.prebooking.data.PrebookingTrip

class PrebookingDetailsTotalPriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val viewBinding = PrebookingDetailsTotalPriceBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setTotalPrice(selectedTrip: PrebookingTrip): Unit = with(viewBinding) {
        // The day count is passed as text, so a 4-day trip passes "4" to the summary string.
        durationText.text = context.getString(
            R.string.prebooking_bookings_payment_total_x_days_summary,
            selectedTrip.tripDurationDays.toString()
        )
        // The total is shown exactly as the trip already formats it.
        totalAmount.text = selectedTrip.totalAmountFormatted
        // With no selected offer, the description keeps its previous text.
        selectedTrip.selectedOffer?.let {
            description.text = it.description
        }
    }
}
