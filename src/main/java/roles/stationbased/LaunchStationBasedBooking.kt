/*
 * Creates per-activity listeners for station car availability requests, taking success and failure
 * callbacks; failure defaults to doing nothing.
 */
package roles.stationbased

import android.app.Activity
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest

interface LaunchStationBasedBooking {

    fun interface BookingRequestListener {
        fun handle(request: StationCarAvailabilityRequest)
    }

    fun create(activity: Activity, onSuccess: () -> Unit, onFailure: () -> Unit = {}): BookingRequestListener
}
