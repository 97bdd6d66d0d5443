/*
 * Is true only when the current local date lies strictly between the two parsed dates; the value
 * is computed once on first read and then cached.
 */
package view

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

val isChristyMass: Boolean by lazy {
    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    val now = LocalDate.now()
    val startDate = LocalDate.parse("30/11/2021", formatter)
    val endDate = LocalDate.parse("03/01/2022", formatter)
    now.isAfter(startDate) && now.isBefore(endDate)
}
