/*
 * Holds one LocalDate: the projected deletion date returned when a deletion request is confirmed.
 */
package com.prironia.account.display.data.dto

import org.threeten.bp.LocalDate

data class DeletionRequestConfirmationDto(
    val projectedDeletionDate: LocalDate
)
