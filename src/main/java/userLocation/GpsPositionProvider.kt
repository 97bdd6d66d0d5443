/*
 * Exposes one shared stream of device location fixes, or an empty stream when Play services are
 * missing. Three lazy properties chain together on the first call to getUserLocation: the
 * availability check, then the request built from the companion's interval constants, then the
 * observable. None of them runs until a caller asks for location. The mock-location diagnostic
 * flag is read once at that point and cached with the stream, so later flag changes are not picked
 * up.
 */
package userLocation

import android.content.Context
import android.location.Location
import app.info.display.DeviceInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import diagnostics.AllowMockLocationFlag
import diagnostics.DiagnosticFlagsProvider
import location.LocationObservable
import location.LocationRequest
import javax.inject.Singleton
import java.util.concurrent.TimeUnit

/**
 * Singleton a convenient way to access a Observable of users's location.
 */
@Singleton
class GpsPositionProvider(
    private val context: Context,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val deviceUtils: DeviceInfo,
    private val mainThreadScheduler: Scheduler,
    private val computationScheduler: Scheduler
) {
    private val playServicesAvailable: Boolean by lazy {
        deviceUtils.isPlayServicesAvailable(context)
    }

    private val locationRequest: LocationRequest by lazy {
        // With the companion constants, the two intervals are 1000 ms and 10000 ms.
        LocationRequest(minIntervalMillis, maxIntervalMillis, LocationRequest.Priority.HIGH_ACCURACY)
    }

    /**
     * Location updates, observed on the [mainThreadScheduler] and subscribed on the
     * [computationScheduler].
     *
     * If Play services are not available, it is [Observable.empty].
     */
    private val userLocationObservable: Observable<Location> by lazy {
        // subscribeOn runs the subscription work on computationScheduler, while observeOn delivers
        // each Location to subscribers on mainThreadScheduler.
        when {
            !playServicesAvailable -> Observable.empty()
            else -> LocationObservable
                .createObservable(context, locationRequest, diagnosticFlagsProvider.readFlag(AllowMockLocationFlag))
                .observeOn(mainThreadScheduler)
                .subscribeOn(computationScheduler)
        }
    }

    /**
     * Get user location until disposed.
     */
    fun getUserLocation(): Observable<Location> = userLocationObservable

    companion object {
        private val maxIntervalMillis = TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS)
        private val minIntervalMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
    }
}
