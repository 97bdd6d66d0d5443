/*
 * Turns live driver, feature-flag and location data into a RentabilityChecker that holds two check
 * functions. observeChecks merges the three streams and, on each emission, builds one check for a
 * concrete vehicle and one for a build series at a named location. Both checks capture the current
 * driver age and flag value, then hand the decision to evaluate. A new checker therefore replaces
 * the old one whenever any input changes.
 */
package provider.vehicle

import app.config.FeatureFlagSource
import cow.driver.incoming.DriverData
import app.privilor.DriverDataObserver
import app.location2.LocationListSource
import model.Location
import model.Vehicle
import rx.model.Optional
import rx.model.toOptional
import vehicle.BuildSeries
import vehicle.HardwareVersion
import java.util.Locale
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton

@Singleton
class RentabilityCheckProvider(
    private val cowDriverDataRepository: Lazy<DriverDataObserver>,
    private val appIntegrityStatusRepository: Lazy<FeatureFlagSource>,
    private val citiesProvider: Lazy<LocationListSource>
) {
    /**
     * combineLatest waits until each of the three sources has emitted once, then rebuilds the
     * checker whenever any one of them emits. Checkers from earlier emissions keep their old
     * captured values.
     */
    fun observeChecks(): Observable<RentabilityChecker> {
        return Observable.combineLatest(
            observeDriverAges(),
            appIntegrityStatusRepository.get().featureEnabled(),
            citiesProvider.get().observe()
        ) { driverData: Optional<DriverData>, isCompromised: Boolean, locations: List<Location> ->
            // A driver without a known age passes every age check.
            val driverAge = driverData.value?.age ?: Int.MAX_VALUE
            RentabilityChecker(
                createVehicleCheck(driverAge, isCompromised),
                createParamsCheck(driverAge, isCompromised, locations)
            )
        }
    }

    private fun observeDriverAges(): Observable<Optional<DriverData>> {
        // Only re-emit when the driver's age changes.
        return cowDriverDataRepository
            .get()
            .observe()
            .distinctUntilChanged { (driverData) -> driverData?.age.toOptional() }
    }

    private companion object {
        private fun evaluate(
            vehicleMinAge: Int,
            driverAge: Int,
            isHw42: Boolean,
            isCompromised: Boolean,
        ): RentabilityRequirement {
            // Branch order matters, because the age rule wins over the flag rule. Example: with
            // minAge 21, driver age 19, HW42 and the flag true, the result is Age(21); with driver
            // age 25 it is FlagRequirement.
            return when {
                vehicleMinAge > driverAge -> RentabilityRequirement.Requirement.Age(
                    vehicleMinAge
                )

                isHw42 && isCompromised -> RentabilityRequirement.Requirement.FlagRequirement
                else -> RentabilityRequirement.NoRequirement
            }
        }
    }

    private fun createParamsCheck(
        driverAge: Int,
        isCompromised: Boolean,
        locations: List<Location>,
    ): (BuildSeries, String) -> RentabilityRequirement {
        // Location aliases are compared in lowercase using the default locale, and the first
        // matching location is used. An unknown alias, or a series missing from that location,
        // yields NoRequirement.
        return { buildSeries, locationAlias ->
            locations
                .firstOrNull { location ->
                    location.locationAliases.map { alias -> alias.lowercase(Locale.getDefault()) }
                        .contains(locationAlias.lowercase(Locale.getDefault()))
                }
                ?.seriesInfo
                ?.firstOrNull { info -> info.buildSeriesId == buildSeries.buildSeriesId }
                ?.let { info ->
                    evaluate(
                        vehicleMinAge = info.minAge,
                        driverAge = driverAge,
                        isHw42 = buildSeries.hardwareVersion == HardwareVersion.HW42,
                        isCompromised = isCompromised
                    )
                }
                ?: RentabilityRequirement.NoRequirement
        }
    }

    private fun createVehicleCheck(
        driverAge: Int,
        isCompromised: Boolean,
    ): (Vehicle) -> RentabilityRequirement {
        // Uses the vehicle's own minimum age and hardware version instead of the location's series
        // info.
        return { vehicle ->
            evaluate(
                vehicleMinAge = vehicle.minAge,
                driverAge = driverAge,
                isHw42 = vehicle.hardwareVersion == HardwareVersion.HW42,
                isCompromised = isCompromised
            )
        }
    }
}
