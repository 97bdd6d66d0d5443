/*
 * Holds localized hard and soft criteria lists; each defaults to empty but also accepts null.
 */
package alvarix.vehicle

import androidx.annotation.Keep

@Keep
data class MissingSyveFenCriteriaDto(
    val localizedHardSyveFenCriteriaDto: List<SyveFenCriteriaDto>? = emptyList(),
    val localizedSoftSyveFenCriteriaDto: List<SyveFenCriteriaDto>? = emptyList()
)
