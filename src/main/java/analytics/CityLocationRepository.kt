/*
 * Resolves the current city id and the user location as one-shot Singles for analytics. Each
 * lookup gives up after five seconds and yields an empty Optional instead of failing, so callers
 * never get an error from these methods.
 */
package analytics

import android.location.Location
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import rx.extensions.filterNotEmpty
import rx.model.Optional
import userLocation.UserLocationStreams
import app.location2.CurrentLocationSource
import java.util.concurrent.TimeUnit

@Singleton
class CityLocationRepository(private val currentCityProvider: CurrentLocationSource,
                             private val userLocationProvider: UserLocationStreams,
                             private val scheduler: Scheduler) {

    companion object {
        const val LOOK_UP_TIMEOUT_SECONDS = 5L
    }

    /**
     * Turns both a timeout and any upstream error into an empty Optional, so the returned Single
     * always succeeds.
     */
    private fun <T> withTimeoutOrEmpty(single: Single<Optional<T>>, scheduler: Scheduler): Single<Optional<T>> {
        return single
                .timeout(LOOK_UP_TIMEOUT_SECONDS, TimeUnit.SECONDS, scheduler)
                .onErrorReturn { Optional.empty() }
    }

    fun getCurrentCityId(): Single<Optional<Int>> =
            currentCityProvider
                    .observeLastLocation()
                    .debounce(2, TimeUnit.SECONDS, scheduler)
                    .filterNotEmpty() // emits only present locations
                    .map(LocationIdMapper)
                    .firstOrError()
                    .let { withTimeoutOrEmpty(it, scheduler) }


    fun getUserLocation(): Single<Optional<Location>> {
        return userLocationProvider
                .firstOptionalLocation
                .let { withTimeoutOrEmpty(it, scheduler) }
    }
}
