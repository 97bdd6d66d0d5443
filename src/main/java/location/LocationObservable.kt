/*
 * Wraps fused-location updates in an RxJava Observable of Location. createObservable builds the
 * Observable. On each subscription, subscribe converts the app request with toGmsRequest and
 * registers a fresh callback with the fused provider. The callback forwards each result's last
 * location to the emitter. Disposing the subscription removes that callback. Subscription must run
 * on a thread with a Looper, because the provider delivers callbacks on that looper.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import location.LocationRequest.Priority
import maps.isMocked

/**
 * The constructor is private, so instances come only from createObservable; every subscriber gets
 * its own callback and provider registration.
 */
class LocationObservable private constructor(
    private val context: Context,
    private val request: LocationRequest,
    private val allowMockLocation: Boolean
) : ObservableOnSubscribe<Location> {

    // gets called when the emitter is subscribed to.
    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: ObservableEmitter<Location>) {
        val locationListener = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // lastLocation can be null; such results are dropped silently instead of ending
                // the stream with an error.
                val location: Location? = locationResult.lastLocation
                // When allowMockLocation is false, locations flagged by isMocked are skipped, but
                // the stream keeps running.
                if (location != null &&
                    (allowMockLocation || !location.isMocked)
                ) {
                    emitter.onNext(location)
                }
            }
        }
        val locationProvider = LocationServices.getFusedLocationProviderClient(context)
        // checkNotNull runs before the call, so on a thread without a looper it throws
        // IllegalStateException with nothing registered; Observable.create passes that to onError.
        locationProvider.requestLocationUpdates(
            toGmsRequest(request), locationListener,
            checkNotNull(Looper.myLooper()) {
                "This observable needs to run on a thread which has a looper."
            }
        )
        // The emitter never completes, so updates flow until disposal, which removes this exact
        // listener instance.
        emitter.setDisposable(Disposable.fromAction {
            locationProvider.removeLocationUpdates(
                locationListener
            )
        })
    }

    companion object Factory {
        /**
         * Passes priority and interval to the Builder constructor and the minimum update interval
         * through setMinUpdateIntervalMillis.
         */
        private fun toGmsRequest(locationRequest: LocationRequest): com.google.android.gms.location.LocationRequest = locationRequest.run {
            // Example: a default request (LOW_POWER, 3_600_000 ms interval, 600_000 ms minimum)
            // becomes Builder(PRIORITY_LOW_POWER, 3_600_000) with min update interval 600_000.
            com.google.android.gms.location.LocationRequest.Builder(getPriority().toPriorityCode(), getIntervalMillis())
                .setMinUpdateIntervalMillis(getMinUpdateIntervalMillis())
                .build()
        }

        fun createObservable(
            context: Context,
            locationRequest: LocationRequest,
            allowMockLocation: Boolean
        ): Observable<Location> = context.applicationContext.run {
            Observable.create(
                LocationObservable(
                    context = this, request = locationRequest, allowMockLocation = allowMockLocation
                )
            )
        }

        /**
         * The when is an expression over every Priority value, so adding a value breaks
         * compilation until it is mapped here.
         */
        private fun Priority.toPriorityCode() = when(this) {
            Priority.HIGH_ACCURACY -> com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
            Priority.NO_POWER -> com.google.android.gms.location.LocationRequest.PRIORITY_NO_POWER
            Priority.LOW_POWER -> com.google.android.gms.location.LocationRequest.PRIORITY_LOW_POWER
            Priority.BALANCED_POWER_ACCURACY -> com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }
}
