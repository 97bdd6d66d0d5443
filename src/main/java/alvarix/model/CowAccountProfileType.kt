/*
 * Profile kinds that map to display string resources, except for UNKNOWN.
 */
package alvarix.model

import androidx.annotation.Keep
import core.models.R

@Keep
enum class CowAccountProfileType {
    BUSINESS, PRIVATE, UNKNOWN;

    fun mapToStringRes() = when(this) {
        BUSINESS -> R.string.profile_type_business
        PRIVATE -> R.string.profile_type_private
        // UNKNOWN has no label, so callers must handle a null resource id.
        UNKNOWN -> null
    }
}
