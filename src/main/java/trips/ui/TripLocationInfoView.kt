/*
 * Shows a trip's start and end points in two prebuilt rows of the inflated binding. Each row gets
 * the first two comma-separated parts of the address as title and subtitle, along with the point's
 * short time, a long relative date-time and an origin or destination icon.
 */
package trips.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.info.display.formatRelativeLocalDateTimeLong
import app.info.display.formatShortTime
import binding.MasterDetailBinding
import feature.trips.views.R
import trips.domain.model.RentalPoint
import trips.domain.model.TripLocationInfo
import extensions.layoutInflater as layoutInflaterProvider
import view.MasterDetailTextView

class TripLocationInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding = MasterDetailBinding.inflate(context.layoutInflaterProvider, this, true)

    init {
        orientation = VERTICAL
    }

    private fun twoLineAddress(address: String): List<String> {
        // Splits at every comma, so "Main St 1, Berlin, Germany" gives three parts.
        // updatePointView keeps only the first two, trimmed.
        return address.split(",")
    }

    private fun updatePointView(view: MasterDetailTextView, point: RentalPoint, imageResource: Int) {
        // A null address becomes two empty strings, so the row shows blank title and subtitle but
        // still shows the times.
        val data = point.address?.let { twoLineAddress(it) } ?: listOf("", "")
        val title = if (data.isNotEmpty()) data[0].trim() else ""
        val subtitle = if (data.size > 1) data[1].trim() else ""
        val price = point.time.formatShortTime()
        val date = point.time.formatRelativeLocalDateTimeLong(context)
        // Arguments are passed by position: title, subtitle, short time, long date-time, then the
        // icon.
        view.setData(title, subtitle, price, date, imageResource)
    }

    fun setData(locationInfo: TripLocationInfo) {
        with(viewBinding) {
            // A null start or end leaves that row untouched, so it keeps any data from an earlier
            // call.
            locationInfo.start?.let {
                updatePointView(firstMasterDetailText, it, R.drawable.ic_trip_origin)
            }

            locationInfo.end?.let {
                updatePointView(secondMasterDetailText, it, R.drawable.ic_trip_destination)
            }
        }
    }
}
