/*
 * Builds a text stream that says how far a fixed target point is from the user, using the user's
 * location, the displayed route and the current country. getDistanceInfo passes the injected
 * sources to observeDistanceInfo. Its builder callback calls buildDistanceInfo with lazy duration
 * and distance providers. A displayed route supplies both duration and distance. Without one, the
 * distance is computed as a straight line between target and user. The companion functions take
 * all their inputs as parameters, so they work without an instance.
 */
package map.panel.domain

import android.content.Context
import app.config.DigitalKeySource
import app.info.display.DurationFormatter
import app.info.display.MultiUnitDuration
import app.location3.CountrySource
import app.map.target.RouteWithTarget
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import geo.DistanceFormatter
import location.countries.Country
import scopes.Injectable
import rx.extensions.filterNotEmpty as toObservable
import rx.model.Optional
import rx.model.toOptional
import userLocation.UserLocationStreams
import geo.DistanceCalculator
import java.util.concurrent.TimeUnit

@Injectable
class DistanceInfoInteractor(
    private val context: Context,
    private val userLocationProvider: UserLocationStreams,
    private val displayedRouteRepository: DigitalKeySource,
    private val countryProvider: CountrySource
) {

    /**
     * The target stays fixed for each call, while user location, route and country changes update
     * the returned stream. The duration part appears only when a route is displayed.
     */
    fun getDistanceInfo(targetCoordinates: LatLng): Observable<String> {
        return observeDistanceInfo(
            userLocationProvider.latLngWithTimeout,
            countryProvider.observe().toObservable(),
            targetCoordinates,
            displayedRouteRepository.observe()
        ) { target, user, route, currentCountry ->
            buildDistanceInfo(
                durationProvider = {
                    route?.let {
                        formatRouteDuration(it, context)
                    }
                },
                distanceProvider = {
                    getDistanceMeters(
                        route = route,
                        coordinatesA = target,
                        coordinatesB = user
                    )?.let {
                        DistanceFormatter.formatForCountry(context, it.toFloat(), currentCountry)
                    }
                }
            )
        }
    }

    companion object {

        /**
         * Treats route.distanceMinutes as a count of minutes and asks for it to be split into
         * hours and minutes before formatting it with the context.
         */
        private fun formatRouteDuration(route: RouteWithTarget, context: Context): String {
            return MultiUnitDuration(
                route.distanceMinutes,
                TimeUnit.MINUTES,
                listOf(TimeUnit.HOURS, TimeUnit.MINUTES)
            ).run {
                DurationFormatter.formatDuration(context, this)
            }
        }

        fun buildDistanceInfo(
            durationProvider: () -> String?,
            distanceProvider: () -> String?
        ): String {
            // The distance provider runs before the duration provider. When both return non-empty
            // text, for example "5 min" and "2 km", the result is "5 min (2 km)". When only one is
            // non-empty, that one is returned, and when neither is, the empty string.
            var result = distanceProvider()

            val durationInfo = durationProvider()
            if (durationInfo.isNullOrEmpty().not()) {
                result = when {
                    result.isNullOrEmpty().not() -> "$durationInfo ($result)"
                    else -> durationInfo
                }
            } else if (result.isNullOrEmpty().not().not()) {
                result = ""
            }

            return result.orEmpty()
        }

        fun observeDistanceInfo(
            userCoordinatesObservable: Observable<LatLng>,
            currentCountryObservable: Observable<Country>,
            targetCoordinates: LatLng,
            routeObservable: Observable<Optional<RouteWithTarget>>,
            distanceInfoBuilder: (LatLng, LatLng?, RouteWithTarget?, Country) -> String
        ): Observable<String> {
            // combineLatest emits only after both route and country have emitted. The user
            // location starts as an empty Optional, so output is not held back while there is no
            // location fix. The leading "" gives subscribers a value at once, and
            // distinctUntilChanged drops repeated strings.
            return Observable.combineLatest(
                userCoordinatesObservable.map { it.toOptional() }.startWithItem(Optional.empty()),
                routeObservable,
                currentCountryObservable
            ) { (userLocation), (route), country ->
                distanceInfoBuilder.invoke(
                    targetCoordinates, userLocation, route, country
                )
            }.startWithItem("")
                .distinctUntilChanged()
        }

        /**
         * Returns Route distance if not null and coordinates otherwise
         */
        fun getDistanceMeters(
            route: RouteWithTarget?,
            coordinatesA: LatLng?,
            coordinatesB: LatLng?
        ): Int? {
            // A route wins over coordinates even when both coordinates are known, so the route
            // distance replaces the straight-line one.
            return when {
                route != null -> route.distanceMeters
                coordinatesA != null && coordinatesB != null -> DistanceCalculator.distanceBetween(
                    coordinatesA,
                    coordinatesB
                )
                else -> null
            }
        }
    }
}
