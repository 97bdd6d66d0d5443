/*
 * Builds NavigationOverlayStateProvider from four instance proxies, each answering one method with
 * a single emission. It checks that the state's toggles keep only the menu features among those
 * the toggles report.
 */
package app.navigation.overlay

import app.config.FeatureToggles
import app.config.FilterSource
import app.location2.CurrentLocationSource
import app.vehicle.OfflineRentedVehicleRepository
import filter.domain.VehicleFilters
import io.reactivex.rxjava3.core.Observable
import map.instance
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.model.Optional
import toggle.data.Feature

class NavigationOverlayStateProviderTest {

    @Test
    fun `the menu shows the menu features that the toggles enable`() {
        val provider = NavigationOverlayStateProvider(
            instance<OfflineRentedVehicleRepository> { name, _ -> if (name == "observe") Observable.just(Optional.empty<Any>()) else null },
            instance<CurrentLocationSource> { name, _ -> if (name == "observeLastLocation") Observable.just(Optional.empty<Any>()) else null },
            instance<FilterSource> { name, _ -> if (name == "observe") Observable.just(VehicleFilters()) else null },
            instance<FeatureToggles> { name, _ ->
                if (name == "getFeatures") Observable.just(setOf(Feature.MENU_SEARCH, Feature.RADAR, Feature.US_LAUNCH)) else null
            },
        )

        // The toggles report MENU_SEARCH, RADAR and US_LAUNCH, and the state must hold MENU_SEARCH
        // and RADAR, so US_LAUNCH is dropped. single() requires exactly one state from these
        // single-emission sources.
        assertEquals(setOf(Feature.MENU_SEARCH, Feature.RADAR), provider.state.test().values().single().toggles)
    }
}
