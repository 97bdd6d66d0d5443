/*
 * A footer showing an optional time-zone note and a free-cancellation line for the selected trip.
 * The time-zone title is shown only when a zone string resource key is present. The cancellation
 * text always comes from a format string filled with two renderings of the same cancellation time.
 */
package trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.TextPairBinding
import extensions.layoutInflater
import feature.trips.prebooking.R
import app.info.display.formatShortDateTime
import app.info.display.formatZonedTime
import trips.prebooking.ui.PrebookingItem

class PrebookingFooterDetailsCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = TextPairBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setFooterData(footerData: PrebookingItem.FooterData) {
        val selectedTrip = footerData.selectedTrip
        val locationTimeZone = footerData.timeZoneLocationStringKey

        // A null key hides the title; otherwise the key is resolved as a string resource.
        if(locationTimeZone == null){
            viewBinding.title.isVisible = false
        }else{
            val timeZoneText = context.getString(R.string.prebooking_time_zone)
            // Builds "(<time zone label>: <zone name>)", with both parts read from string
            // resources.
            val locationTimeZoneText = "(${timeZoneText}: ${context.getString(locationTimeZone)})"
            viewBinding.title.text = locationTimeZoneText
            viewBinding.title.isVisible = true
        }



        // The same freeCancellationTime fills both format arguments, first as a short date-time
        // and then as a zoned time.
        viewBinding.subtitle.text =
            context.getString(R.string.prebooking_free_cancellation,
                selectedTrip.freeCancellationTime.formatShortDateTime(),
                selectedTrip.freeCancellationTime.formatZonedTime())

    }


}
