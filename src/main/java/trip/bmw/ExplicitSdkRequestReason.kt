package trip.bmw

import androidx.annotation.Keep

@Keep
/**
 * This enum represents all explicit reasons of how/why we requested BMW SDK to provision itself.
 *
 * see also [SdkRequirementReason]
 * */
enum class ExplicitSdkRequestReason {
    /**
     * Counts as EXPLICIT_PROVISIONING among the requirement reasons.
     */
    START_RENTAL_RETRY,
}
