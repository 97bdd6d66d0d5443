/*
 * Works out how far the user is from a vehicle and how accurate their GPS fix is, then opens the
 * damage report web view with those values. launchTorreTix subscribes to fetchWebViewLaunch, which
 * builds its Single only on subscription. The first user location is wrapped in an Optional and
 * given one second, falling back to an empty Optional, before it is mapped to launch parameters.
 * The result is observed on the main scheduler and passed into the activity's intent.
 */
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
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

@Injectable
class TorreTixLaunchInteractor(
    private val activity: Activity,
    private val userLocationProvider: UserLocationProvider,
    private val timeoutScheduler: Scheduler,
    private val mainScheduler: Scheduler
) {

    fun launchTorreTix(
        vin: String,
        isStationBased: Boolean,
        location: Location,
        isInGarraRioFlow: Boolean,
        vehicleCoordinates: LatLng?
    ) {
        // Either value may be null, and createIntent then leaves that extra out of the intent.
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
    private fun fetchWebViewLaunch(vehicleCoordinates: LatLng?): Single<WebViewLaunchParameters> {
        // Deferring means the location stream is only touched once a subscriber arrives, not when
        // the Single is created.
        return Single.defer {
            createLaunchParametersObservable(vehicleCoordinates)
        }
    }

    private fun createLaunchParametersObservable(lng: LatLng?): SingleSource<WebViewLaunchParameters> {
        if (lng == null) {
            //No coordinates, fetch nothing!
            return Single.just(WebViewLaunchParameters(null, null))
        }

        // Limit the waiting time here
        return userLocationProvider.firstLocation
            .map(LocationOptionalMapper)
            .timeout(1L, TimeUnit.SECONDS, timeoutScheduler, Single.just(Optional.empty()))
            .map(LaunchParametersMapper(lng))
    }

    private data class WebViewLaunchParameters(
        val distanceFromVehicleMeters: Int?,
        val gpsAccuracyMeters: Int?
    )

    private object LocationOptionalMapper :
        Function<android.location.Location, Optional<android.location.Location>> {
        override fun apply(location: android.location.Location): Optional<android.location.Location> {
            return location.toOptional()
        }
    }

    /**
     * Holds the vehicle coordinates so that each user location can be compared against them.
     */
    private class LaunchParametersMapper(private val latLng: LatLng) :
        Function<Optional<android.location.Location>, WebViewLaunchParameters> {

        override fun apply(optional: Optional<android.location.Location>): WebViewLaunchParameters {
            val (loc) = optional
            // Distance is null when the Optional is empty, for example after the one-second
            // timeout; otherwise it is measured from the user's fix to the vehicle.
            val distance = loc?.run {
                DistanceCalculator.distanceBetween(
                    LatLng(latitude, longitude), latLng
                )
            }
            // Android reports accuracy in meters as a Float, and toInt truncates it, so 12.7
            // becomes 12.
            val accuracy = loc?.accuracy?.toInt()
            return WebViewLaunchParameters(distance, accuracy)
        }
    }
}
