/*
 * A summary row for a trip's total price: the day-count label goes to text2, the formatted total
 * to text1 and the selected offer's description to text3.
 */
package trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.TripDetailsBinding
import extensions.layoutInflater
import feature.trips.prebooking.R
import trips.prebooking.data.PrebookingTrip

class PrebookingDetailsTotalPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = TripDetailsBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setTotalPrice(selectedTrip: PrebookingTrip) {
        viewBinding.apply {
            // The trip duration is passed to the format string as text, not as a number.
            text2.text = context.getString(
                R.string.prebooking_total_price_days, selectedTrip.tripDurationDays.toString()
            )

            text1.text = selectedTrip.totalAmountFormatted

            // Without a selected offer, text3 is not written and keeps its earlier content.
            selectedTrip.selectedOffer?.let {
                text3.text = it.description
            }

        }
    }

}
