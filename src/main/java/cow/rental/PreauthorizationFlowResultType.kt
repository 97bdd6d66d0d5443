/*
 * Lists the final outcomes of a preauthorization flow, each with a fixed upper-case rawValue
 * string, and is Parcelable so values can be passed in Android parcels.
 */
package cow.rental

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Final preauthorization flow result type
 */
@Parcelize
enum class PreauthorizationFlowResultType(val rawValue: String) : Parcelable {
    // Successful results
    Success("SUCCESS"),
    SuccessSkipped("SUCCESS_SKIPPED"),
    SuccessIgnored("SUCCESS_IGNORED"),
    SuccessCancelled("SUCCESS_CANCELLED"),
    SuccessCaptured("SUCCESS_CAPTURED"),
    SuccessUnknown("SUCCESS_UNKNOWN"),

    // Successful results, but preauth was skipped
    SkippedDueToNoOffers("SKIPPED_NO_OFFERS"),
    SkippedDueToZeroPreauthAmount("SKIPPED_ZERO_PREAUTH_AMOUNT"),
    SkippedDueToTimeout("SKIPPED_TIMEOUT"),
    SkippedDueToFeatureToggleOff("SKIPPED_FEATURE_TOGGLE_OFF"),
    /**
     * This rawValue, SKIPPED_STATION_BASED, shares no word with the constant name, so code
     * matching on name and code matching on rawValue must each use their own string.
     */
    SkippedDueToAltaVan("SKIPPED_STATION_BASED");
}
