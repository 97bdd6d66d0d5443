package provider.vehicle

import model.Vehicle

/**
 * Model, describing requirements for starting rent vehicle
 */
sealed class RentabilityRequirement {

    /**
     * Vehicle is rentable without any requirements
     */
    object NoRequirement : RentabilityRequirement()

    /**
     * Model, containing data, about requirements to starting rent vehicle
     */
    sealed class Requirement : RentabilityRequirement() {

        /**
         * Vehicle unavailable to rent before rider become [requiredAge] years
         */
        data class Age(val requiredAge: Int) : Requirement()

        /**
         * Vehicle unavailable due to flag compromised.
         */
        object FlagRequirement : Requirement()

    }

    /**
     * Age yields isRentable false plus minAgeRequired; FlagRequirement yields isCompromised true
     * and a null age.
     */
    fun toRentabilityData(): Vehicle.RentabilityData {
        return Vehicle.RentabilityData(
            rentable = this == NoRequirement,
            minAgeRequired = (this as? Requirement.Age)?.requiredAge,
            compromised = this is Requirement.FlagRequirement
        )
    }
}
