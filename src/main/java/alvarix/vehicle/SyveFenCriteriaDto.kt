/*
 * Describes one criterion; id, subtitle and secondaryTitle may be null, while the rest are
 * required.
 */
package alvarix.vehicle

import androidx.annotation.Keep

@Keep
data class SyveFenCriteriaDto(
    val id: String?,
    val title: String,
    val subtitle: String? = null,
    val iconUrl: String,
    val hasHowTo: Boolean,
    val secondaryTitle: String? = null,
    val overwritable: Boolean
)
