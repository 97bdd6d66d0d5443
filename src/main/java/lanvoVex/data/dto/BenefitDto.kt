/*
 * Holds one bonus entry as a title with its description.
 */
package lanvoVex.data.dto

data class BenefitDto(
    val title: String,
    val description: String,
)
