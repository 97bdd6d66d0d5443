/*
 * Exposes the currently displayed route as a stream of optional map markers. The holder's
 * observe() stream is mapped once, at construction, through the companion's mapper. Each emitted
 * optional RouteWithTarget therefore becomes exactly one optional MapMarker. The marker type
 * follows the target's subtype, and a route with no positive travel time comes out empty.
 */
package app.route.presentation

import markers.MapMarker
import io.reactivex.rxjava3.functions.Function
import app.map.target.RouteTarget
import app.map.target.RouteWithTarget
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import routestate.RouteStateHolder
import rx.model.Optional
import rx.model.toOptional

@Injectable
class DisplayedRouteState(displayedRouteRepository: RouteStateHolder) {

    val routeObservable: Observable<Optional<MapMarker>> = mapRouteObservable(
        displayedRouteRepository.observe()
    )

    companion object {

        // Public, so any route stream can be mapped, not only the holder's. The map is one-to-one,
        // so empty results are still emitted rather than filtered out.
        fun mapRouteObservable(routeObservable: Observable<Optional<RouteWithTarget>>): Observable<Optional<MapMarker>> =
            routeObservable.map(RouteOptionalMapper)

        // Turns an optional route into an optional map marker; an empty route stays empty.
        private object RouteOptionalMapper : Function<Optional<RouteWithTarget>, Optional<MapMarker>> {

            // A missing route and a route rejected by toRoute both reach toOptional as null.
            override fun apply(it: Optional<RouteWithTarget>): Optional<MapMarker> =
                it.value?.let { route -> toRoute(route) }.toOptional()
        }

        private fun toRoute(route: RouteWithTarget): MapMarker? {
            // A route of zero or negative minutes yields no marker even when a target is set; for
            // example, 0 minutes to a gas station gives null.
            if (route.distanceMinutes <= 0) return null

            // As an expression this when must cover every RouteTarget subtype, so a new subtype
            // fails to compile until a branch is added here. Charging-station targets pass no
            // identifying value into their marker.
            return when (val target = route.target) {
                is RouteTarget.TargetGasStation -> MapMarker.GasStationRoute(
                    minutes = route.distanceMinutes,
                    distanceMeters = route.distanceMeters,
                    target.name
                )
                is RouteTarget.VehicleTarget -> MapMarker.CaptionInfo(
                    minutes = route.distanceMinutes,
                    distanceMeters = route.distanceMeters,
                    target.vin
                )
                is RouteTarget.DaltemexTarget -> MapMarker.DaltemexRoute(
                    minutes = route.distanceMinutes,
                    distanceMeters = route.distanceMeters,
                    target.uuid
                )
                is RouteTarget.TargetChargingStation -> MapMarker.RouteStateEmpty(
                    minutes = route.distanceMinutes,
                    distanceMeters = route.distanceMeters
                )
            }
        }
    }
}
