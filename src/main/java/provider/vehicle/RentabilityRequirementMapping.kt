package provider.vehicle

import model.Vehicle

fun Vehicle.RentabilityData.toRequirement(): RentabilityRequirement {
    return when {
        isRentable -> {
            RentabilityRequirement.NoRequirement
        }
        // An age requirement wins over the compromised flag when both are set.
        !isRentable && minAgeRequired != null -> {
            RentabilityRequirement.Requirement.Age(requiredAge = minAgeRequired)
        }
        !isRentable && isCompromised == true -> {
            RentabilityRequirement.Requirement.FlagRequirement
        }
        else -> {
            // Not rentable with neither an age nor a compromised flag throws
            // IllegalStateException.
            error("Invalid rentability data")
        }
    }
}
