/*
 * Supplies marker info windows for a Google map that keep the map's default frame but fill it with
 * a text view holding only a single space, whatever the marker.
 */
package app.map.infowindow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.GoogleMap

class MarkerInfoWindowAdapter(
    private val context: Context,
) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null keeps the default window frame, so the map asks getInfoContents for the inner
     * view.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        return TextView(context).apply {
            text = " "
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }
}
