package provider.vehicle

import model.Vehicle
import vehicle.BuildSeries

/**
 * Both checks are injected functions, so this class only forwards and holds no rules of its own.
 */
class RentabilityChecker(
    private val vehicleCheck: (Vehicle) -> RentabilityRequirement,
    private val paramsCheck: (BuildSeries, String) -> RentabilityRequirement
) {

    /**
     * Check required features to start rent vehicle
     * @param vehicle check vehicle
     * @return transformed rent vehicle check result to requirements model
     */
    fun checkVehicle(vehicle: Vehicle): RentabilityRequirement {
        return vehicleCheck(vehicle)
    }

    /**
     * Check required features to start rent vehicle
     * @param buildSeries vehicle buildSeries
     * @return transformed rent vehicle check result to requirements model
     */
    fun checkParams(buildSeries: BuildSeries, locationAlias: String): RentabilityRequirement {
        return paramsCheck(buildSeries, locationAlias)
    }
}
