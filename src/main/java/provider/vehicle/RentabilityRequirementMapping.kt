/*
 * Maps rentability data back to a requirement: rentable wins whatever the other fields hold, then
 * a minimum age, then the compromised flag; data that matches none of these throws
 * IllegalStateException.
 */
package provider.vehicle

import model.Vehicle

fun Vehicle.RentabilityData.toRequirement(): RentabilityRequirement {
    return when {
        rentable -> {
            RentabilityRequirement.NoRequirement
        }
        !rentable && minAgeRequired != null -> {
            RentabilityRequirement.Requirement.Age(requiredAge = minAgeRequired)
        }
        !rentable && compromised == true -> {
            RentabilityRequirement.Requirement.FlagRequirement
        }
        else -> {
            error("Invalid rentability data")
        }
    }
}
