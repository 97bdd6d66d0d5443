package com.prironia.trip.bmw

import androidx.annotation.Keep

/**
 * Reasons that a BMW VIN may need/want to be provisioned in the SDK.
 */
@Keep
internal enum class SdkRequirementReason {
    /**
     * The name is logged with each selected VIN.
     */
    IN_RENTAL,
    IN_START_RENTAL_FLOW,
    EXPLICIT_PROVISIONING
}
