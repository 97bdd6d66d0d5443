/*
 * Holds a single projected deletion date as a ThreeTenBP LocalDate, with no time of day or zone.
 */
package account.display.data.dto

import org.threeten.bp.LocalDate

data class DeletionRequestConfirmationDto(
    val projectedDeletionDate: LocalDate
)
