package alvarix.model

import androidx.annotation.Keep
import core.models.R as AppStrings

@Keep
enum class CowAccountProfileType {
    BUSINESS, PRIVATE, UNKNOWN;

    /**
     * Returns a string resource for known types; UNKNOWN yields null, so callers must handle it.
     */
    fun mapToStringRes() = when(this) {
        BUSINESS -> AppStrings.string.profile_type_business
        PRIVATE -> AppStrings.string.profile_type_private
        UNKNOWN -> null
    }
}
