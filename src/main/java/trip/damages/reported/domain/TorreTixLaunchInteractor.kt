package trip.damages.reported.domain

import android.app.Activity
import scopes.Injectable
import com.google.android.gms.maps.model.LatLng
import geo.DistanceCalculator
import java.util.concurrent.TimeUnit
import model.Location
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly
import trip.damages.reported.ui.WebViewReportedDamagesActivity
import userLocation.UserLocationStreams as UserLocationProvider
import io.reactivex.rxjava3.core.SingleSource as a0_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.functions.Function as l_2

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
            .observeOn(mainScheduler)
            .subscribeStrictly { torreTixLaunchParameters ->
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
        return w_2.defer {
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
            return w_2.just(WebViewLaunchParameters(null, null))
        }

        // Limit the waiting time here
        return userLocationProvider.firstLocation
            .map(LocationOptionalMapper)
            .timeout(1L, TimeUnit.SECONDS, timeoutScheduler, w_2.just(Optional.empty()))
            .map(LaunchParametersMapper(lng))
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
                DistanceCalculator.distanceBetween(
                    LatLng(latitude, longitude), latLng
                )
            }
            val accuracy = loc?.accuracy?.toInt()
            return WebViewLaunchParameters(distance, accuracy)
        }
    }
}
