package trip.bmw

import androidx.annotation.Keep

@Keep
/**
 * This enum represents all reasons of how/why we required BMW SDK to provision itself.
 * These also cover explicit provisioning requests.
 *
 * see also [ExplicitSdkRequestReason]
 * */
internal enum class SdkRequirementReason {
    IN_RENTAL,
    IN_START_RENTAL_FLOW,
    EXPLICIT_PROVISIONING,
}
