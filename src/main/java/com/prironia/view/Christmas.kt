/*
 * Computed once, on first access. It is true only when today lies strictly between two fixed
 * calendar dates, with both ends excluded, and it is not evaluated again for the rest of the
 * process.
 */
package com.prironia.view

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

val isChristyMass by lazy {
    val inputFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    val now = LocalDate.now()
    val christmasStart = LocalDate.parse("30/11/2021", inputFormat)
    val christmasEnd = LocalDate.parse("03/01/2022", inputFormat)
    now.isAfter(christmasStart) && now.isBefore(christmasEnd)
}
