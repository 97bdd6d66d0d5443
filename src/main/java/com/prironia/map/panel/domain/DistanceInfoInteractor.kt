/*
 * Builds one line of text describing how far the user is from a chosen target. Callers push the
 * target through updateTargetCoordinates. getDistanceInfo combines that target with the user's
 * location and the displayed route, then formats each combination. When a route is present, its
 * duration and route distance are shown together. Otherwise only the straight-line distance
 * between user and target is shown.
 */
package com.prironia.map.panel.domain

import android.content.Context
import sysalio.velbetia.sdk.displayedroute.DisplayedRouteRepository
import sysalio.velbetia.sdk.format.DistanceCalculator
import sysalio.velbetia.sdk.format.DistanceFormatter
import sysalio.velbetia.sdk.format.DurationFormat
import sysalio.velbetia.sdk.format.DurationFormatter
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.location.UserLocationProvider
import sysalio.velbetia.sdk.relay.ValueRelay
import sysalio.velbetia.sdk.route.Route
import com.prironia.maps.model.LatLng
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import java.util.concurrent.TimeUnit

class DistanceInfoInteractor(
    private val context: Context,
    private val userLocationProvider: UserLocationProvider,
    private val displayedRouteRepository: DisplayedRouteRepository,
) {

    /**
     * Holds the latest target wrapped in Optional; only updateTargetCoordinates feeds it, and
     * getDistanceInfo uses it as its target source.
     */
    private val targetCoordinatesRelay: ValueRelay<Optional<LatLng>> = ValueRelay.create()

    fun getDistanceInfo(): n<String> {

        // The route alone supplies the duration text. Without a route, distance falls back to
        // coordinates, so with no route and no user location the result is an empty string.
        return createDistanceInfoStream(
            userCoordinatesObservable = userLocationProvider.observeUserLocation(),
            targetCoordinatesObservable = targetCoordinatesRelay,
            routeObservable = displayedRouteRepository.observeDisplayedRoute(),
        ) { targetLocation, userLocation, route ->
            combineDurationAndDistance(
                durationProvider = {
                    route?.let { formatDuration(it, context) }
                },
                distanceProvider = {
                    calculateDistanceMeters(route, targetLocation, userLocation)
                        ?.let { DistanceFormatter.format(context, it) }
                },
            )
        }
    }

    fun updateTargetCoordinates(latLng: LatLng) {
        targetCoordinatesRelay.accept(latLng.toOptional())
    }

    companion object {

        fun createDistanceInfoStream(
            userCoordinatesObservable: n<LatLng>,
            targetCoordinatesObservable: n<Optional<LatLng>>,
            routeObservable: n<Optional<Route>>,
            distanceInfoBuilder: (LatLng?, LatLng?, Route?) -> String,
        ): n<String> {
            // Each target Optional is destructured to a nullable LatLng, and user locations are
            // wrapped in Optional so that, like the route, they reach the builder as possibly null
            // values.
            return targetCoordinatesObservable
                .o1 { (targetLocation) ->
                    val userCoordinatesStream = userCoordinatesObservable
                        .E0 { it.toOptional() }
                        .h1(Optional.empty())

                    val zip =
                        n.n(
                            userCoordinatesStream,
                            routeObservable
                        ) { (userLocation), (route) ->
                            distanceInfoBuilder(targetLocation, userLocation, route)
                        }

                    zip
                }
                .h1("")
                .L()
        }

        fun combineDurationAndDistance(
            durationProvider: () -> String?,
            distanceProvider: () -> String?,
        ): String {
            // Both providers are invoked on every call, distance first, before a format is chosen.
            val formattedDistance = distanceProvider()
            val formattedDuration = durationProvider()
            // Worked cases: duration "12 min" with distance "3 km" gives "12 min (3 km)"; no
            // duration gives "3 km"; no distance gives "12 min"; neither gives an empty string.
            return when {
                formattedDuration.isNullOrEmpty() -> formattedDistance ?: ""
                formattedDistance.isNullOrEmpty() -> formattedDuration
                else -> "$formattedDuration ($formattedDistance)"
            }
        }

        fun calculateDistanceMeters(
            route: Route?,
            coordinatesA: LatLng?,
            coordinatesB: LatLng?,
        ): Int? =
            when {
                // A present route's own distance takes precedence over the straight-line distance,
                // even when both coordinates are known; with no route and a missing coordinate the
                // result is null.
                route != null -> route.distanceMeters()
                coordinatesA != null && coordinatesB != null -> DistanceCalculator.between(coordinatesA, coordinatesB)
                else -> null
            }

        private fun formatDuration(route: Route, context: Context): String =
            route
                .duration()
                .let {
                    // The route duration is read as minutes and formatted with hours and minutes
                    // as output units.
                    DurationFormat(
                        it,
                        TimeUnit.MINUTES,
                        listOf(
                            TimeUnit.HOURS,
                            TimeUnit.MINUTES,
                        )
                    )
                }
                .let { DurationFormatter.format(context, it) }
    }
}
