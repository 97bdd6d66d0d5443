/*
 * Rx mapping function that converts an optional stored gas station into optional navigation data.
 */
package welroNia.common

import io.reactivex.rxjava3.functions.Function
import model.GasStation
import rx.model.Optional
import rx.model.toOptional
import search.SearchResult

internal object NavigationDataMapper : Function<Optional<GasStation>, Optional<GasStationNavigationData>> {
    override fun apply(optional: Optional<GasStation>): Optional<GasStationNavigationData> {
        // Destructuring gives null for an empty Optional.
        val (station) = optional
        if (station == null) {
            return Optional.empty()
        }
        // Only name and coordinates carry over, so a station at 52.5, 13.4 becomes
        // SearchResult(name, null, 52.5, 13.4, false).
        return GasStationNavigationData(
            SearchResult(
                station.name,
                null,
                station.coordinates.latitude,
                station.coordinates.longitude,
                false
            )
        ).toOptional()
    }
}
