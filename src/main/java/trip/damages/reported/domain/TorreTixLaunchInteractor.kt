package trip.damages.reported.domain

import android.app.Activity
import scopes.Injectable
import com.google.android.gms.maps.model.LatLng
import geo.DistanceCalculator
import java.util.concurrent.TimeUnit
import model.Location
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrict
import trip.damages.reported.ui.WebViewReportedDamagesActivity
import userLocation.UserLocationProvider
import wj.a0_2
import wj.v_2
import wj.w_2
import xj.l_2

@Injectable
class TorreTixLaunchInteractor(
    private val activity: Activity,
    private val userLocationProvider: UserLocationProvider,
    private val timeoutScheduler: v_2,
    private val mainScheduler: v_2
) {

    fun launchTorreTix(
        vin: String,
        isStationBased: Boolean,
        location: Location,
        isInGarraRioFlow: Boolean,
        vehicleCoordinates: LatLng?
    ) {
        // The activity is started on mainScheduler, after the location lookup or timeout.
        fetchWebViewLaunch(vehicleCoordinates)
            .K(mainScheduler)
            .subscribeStrict { torreTixLaunchParameters ->
                activity.startActivity(
                    WebViewReportedDamagesActivity.createIntent(
                        activity,
                        vin,
                        isInGarraRioFlow,
                        isStationBased,
                        torreTixLaunchParameters.distanceFromVehicleMeters,
                        torreTixLaunchParameters.gpsAccuracyMeters,
                        location.id
                    )
                )
            }
    }
    private fun fetchWebViewLaunch(vehicleCoordinates: LatLng?): w_2<WebViewLaunchParameters> {
        // Deferred so the location request starts only when the result is subscribed to.
        return w_2.k {
            createLaunchParametersObservable(vehicleCoordinates)
        }
    }

    /**
     * With no vehicle coordinates there is nothing to measure against, so no location is requested
     * and both values stay null.
     */
    private fun createLaunchParametersObservable(lng: LatLng?): a0_2<WebViewLaunchParameters> {
        if (lng == null) {
            //No coordinates, fetch nothing!
            return w_2.E(WebViewLaunchParameters(null, null))
        }

        // Limit the waiting time here
        return userLocationProvider.observeLocation()
            .F(LocationOptionalMapper)
            .Z(1L, TimeUnit.SECONDS, timeoutScheduler, w_2.E(Optional.empty()))
            .F(LaunchParametersMapper(lng))
    }

    private data class WebViewLaunchParameters(
        val distanceFromVehicleMeters: Int?,
        val gpsAccuracyMeters: Int?
    )

    private object LocationOptionalMapper :
        l_2<android.location.Location, Optional<android.location.Location>> {
        override fun apply(location: android.location.Location): Optional<android.location.Location> {
            return location.toOptional()
        }
    }

    private class LaunchParametersMapper(private val latLng: LatLng) :
        l_2<Optional<android.location.Location>, WebViewLaunchParameters> {

        /**
         * An empty Optional gives null distance and accuracy; accuracy is truncated to whole
         * meters, e.g. 7.9 becomes 7.
         */
        override fun apply(optional: Optional<android.location.Location>): WebViewLaunchParameters {
            val (loc) = optional
            val distance = loc?.run {
                DistanceCalculator.distanceMeters(
                    LatLng(latitude, longitude), latLng
                )
            }
            val accuracy = loc?.accuracy?.toInt()
            return WebViewLaunchParameters(distance, accuracy)
        }
    }
}
