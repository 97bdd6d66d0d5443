/*
 * Decides whether the driver may rent, both for a concrete Vehicle and for a build series at a
 * location alias. observeRentabilityChecks gives n.m the driver age, the app integrity flag and
 * the city list, with combineChecks as the combining function. combineChecks wraps two closures in
 * RentabilityChecks. Both closures capture the same age and flag and evaluate through
 * computeResult.
 */
package com.prironia.provider.vehicle

import sysalio.velbetia.sdk.city.CitiesProvider
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.integrity.AppIntegrityStatusRepository
import sysalio.velbetia.sdk.k30.a
import sysalio.velbetia.sdk.rentability.RentabilityChecks
import sysalio.velbetia.sdk.rentability.RentabilityResult
import com.prironia.cow.driver.incoming.DriverData
import com.prironia.cow.lifecycle.application.CowDriverDataRepository
import com.prironia.model.Location
import com.prironia.model.Vehicle
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.HardwareVersion
import java.util.Locale

class RentabilityCheckProvider(
    private val cowDriverDataRepository: a<CowDriverDataRepository>,
    private val appIntegrityStatusRepository: a<AppIntegrityStatusRepository>,
    private val citiesProvider: a<CitiesProvider>
) {
    private companion object RentabilityEvaluator {
        private fun computeResult(
            minAge: Int,
            age: Int,
            hw42: Boolean,
            isCompromised: Boolean
        ): RentabilityResult =
            when {
                // Age is tested first. With minAge 21 and age 19, the result is AgeRestricted(21)
                // even on a compromised HW42 device.
                minAge > age -> RentabilityResult.NotRentable.AgeRestricted(minAge)
                // Integrity matters only for HW42 hardware, so a compromised device with another
                // hardware version still yields Rentable.
                hw42 && isCompromised -> RentabilityResult.NotRentable.IntegrityCompromised
                else -> RentabilityResult.Rentable
            }
    }

    fun observeRentabilityChecks(): n<RentabilityChecks> {
        return n.m(observeDriverAge(), appIntegrityStatusRepository.get().observeIsCompromised(), citiesProvider.get().observeCities(), ::combineChecks)
    }
    private fun combineChecks(
        driverData: Optional<Int>,
        isCompromised: Boolean,
        locations: List<Location>
    ): RentabilityChecks {
        // without a known age no age restriction applies
        val driverAgeNumber = driverData.value ?: Int.MAX_VALUE
        val vehicleCheck = createVehicleCheck(driverAgeNumber, isCompromised)
        val paramsCheck = createParamsCheck(driverAgeNumber, isCompromised, locations)
        return RentabilityChecks(vehicleCheck,
            paramsCheck
        )
    }

    private fun observeDriverAge(): n<Optional<Int>> {
        return cowDriverDataRepository
            .get()
            .observableGet()
            .N(::toDriverAge)
    }

    /**
     * A missing DriverData and a missing age both hand null to toOptional.
     */
    private fun toDriverAge(driverData: Optional<DriverData>) =
        driverData
            .value?.age.toOptional()

    /**
     * Unlike createParamsCheck, this check takes the minimum age straight from the vehicle, so
     * every vehicle goes through computeResult.
     */
    private fun createVehicleCheck(
        driverAge: Int,
        isCompromised: Boolean
    ) = { vehicle: Vehicle ->
        computeResult(
            vehicle.minAge,
            driverAge,
            vehicle.hardwareVersion == HardwareVersion.HW42,
            isCompromised
        )
    }

    private fun createParamsCheck(
        driverAge: Int,
        isCompromised: Boolean,
        locations: List<Location>
    ) = { buildSeries: BuildSeries, locationAlias: String ->
        val foundLocation = locations.find {
            // Aliases are compared lowercased with the default locale, so "BER" matches a city
            // listing "ber". The first matching location wins.
            it.locationAliases.map { alias -> alias.toLowerCase(Locale.getDefault()) }.contains(locationAlias.toLowerCase(Locale.getDefault()))
        }
        val minAge = foundLocation
            ?.seriesInfo
            ?.firstOrNull { it.buildSeriesId == buildSeries.buildSeriesId }
            ?.minAge

        when {
            // If no city matches, the city has no series entry for this buildSeriesId, or that
            // entry has no minAge, the result is Rentable and the integrity flag is never
            // consulted.
            minAge == null -> RentabilityResult.Rentable
            else -> computeResult(
                minAge,
                driverAge,
                buildSeries.hardwareVersion == HardwareVersion.HW42,
                isCompromised
            )
        }
    }
}
