/*
 * Builds the LaunchStationBasedBooking that opens BookStationCarWebView for a result. create
 * registers a result callback on the given activity and returns a listener. Each handle call
 * launches the web view with an intent built from the request, and the result code that comes back
 * selects onSuccess or onFailure. The intent's context is the activity passed to BookStationCar,
 * not the one passed to create.
 */
package feature.altavan.bookstationcar

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import commonutils.extension.registerForResultCode
import map.panel.ui.altaVan.domain.StationCarAvailabilityRequest
import roles.stationbased.LaunchStationBasedBooking
import scopes.Injectable

class BookStationCarViewModule {

    @Injectable
    fun BookStationCar(it: Activity): LaunchStationBasedBooking {
        return object: LaunchStationBasedBooking {
            override fun create(
                activity: Activity,
                onSuccess: () -> Unit,
                onFailure: () -> Unit
            ): LaunchStationBasedBooking.BookingRequestListener {
                // Throws ClassCastException if the activity passed to create is not an
                // AppCompatActivity.
                val launcher = (activity as AppCompatActivity).registerForResultCode { resultCode ->
                    // 2 is the result code BookStationCarWebView sets when the station panel is closed
                    if (resultCode == 2) {
                        onSuccess()
                    } else {
                        onFailure()
                    }
                }

                return object : LaunchStationBasedBooking.BookingRequestListener {
                    override fun handle(request: StationCarAvailabilityRequest) {
                        launcher.launch(BookStationCarWebView.buildIntent(it, request))
                    }
                }
            }
        }
    }
}
