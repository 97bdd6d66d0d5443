/*
 * Publishes the locations a user may choose from by filtering the app config's locations against
 * feature toggles and vehicle settings. Toggles are read only after a fetch succeeds, and three
 * flags are mapped from them. `availableEntities` turns the flags and vehicle state into a set of
 * legal entity ids, and `observe` keeps only the config locations in that set. Rotterdam is
 * removed unless its launch toggle is on. Because `combineLatest` is used, nothing is emitted
 * until every source has emitted at least once.
 */
package app.cities

import appconfig.AppConfigProvider
import app.location2.LocationListSource
import app.config.VehicleSettingsSource
import io.reactivex.rxjava3.core.Observable
import feature.config.FeatureFetchResult
import feature.config.FeatureTogglesRepository
import location.Region
import location.legalentities.HardCodedLegalEntities
import model.Location
import javax.inject.Singleton
import toggle.data.Feature
import userLocation.HardCodedCities

@Singleton
class LocationRepository(
    private val appConfigProvider: AppConfigProvider,
    featureTogglesProvider: FeatureTogglesRepository,
    user: VehicleSettingsSource,
) : LocationListSource {
    /**
     * Only `Fetched` results pass, so no flags exist until toggles have been fetched.
     */
    private val featureToggles = featureTogglesProvider.observeState(-1L)
        .ofType(FeatureFetchResult.Fetched::class.java)

    private val usLaunch = featureToggles.map { fetched -> fetched.toggles.contains(Feature.US_LAUNCH) }
    private val crossRegionRoaming = featureToggles.map { fetched -> fetched.toggles.contains(Feature.CROSS_REGION_ROAMING) }
    private val rotterdamLaunch = featureToggles.map { fetched -> fetched.toggles.contains(Feature.ROTTERDAM_LAUNCH) }

    private val availableEntities: Observable<Set<Int>> = Observable.combineLatest(
        usLaunch,
        crossRegionRoaming,
        user.observeEnabled(),
        user.observeMileage(),
    ) { usLaunch, crossRegionRoaming, isPluggedIn, (mileage) ->
        when {
            // Without the US launch toggle, only EU legal entities are offered, whatever the
            // vehicle state.
            usLaunch.not() -> HardCodedLegalEntities.getLegalIdsForRegions(Region.EU)
            // `requireNotNull` throws if no sibling ids exist for `mileage`, which ends this
            // stream with an error.
            isPluggedIn && crossRegionRoaming.not() -> requireNotNull(HardCodedLegalEntities.getSiblingLegalIds(mileage))
            else -> HardCodedLegalEntities.getLegalIdsForRegions(*Region.entries.toTypedArray())
        }
    }

    override fun observe(): Observable<List<Location>> {
        // `distinctUntilChanged` skips refiltering when an equal id set is recomputed. Empty
        // results are dropped, so subscribers never see an empty list.
        return Observable.combineLatest(
            appConfigProvider.config,
            availableEntities.distinctUntilChanged(),
            rotterdamLaunch,
            ) { config,
                availableEntities,
                rotterdamLaunch ->
            config.locations
                .filter {
                    availableEntities.contains(it.legalEntity.id)
                }
                .run {
                    if (rotterdamLaunch.not()) {
                        // Location ids are converted to Int before comparing with Rotterdam's
                        // `locationId`.
                        filter { cityId -> cityId.id.toInt() != HardCodedCities.ROTTERDAM.locationId }
                    } else {
                        this
                    }
                }
        }
            .filter { it.isNotEmpty() }
    }
}
