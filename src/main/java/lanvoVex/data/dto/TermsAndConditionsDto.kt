/*
 * Terms settings, where only hideTncInfo may be null.
 */
package lanvoVex.data.dto

data class TermsAndConditionsDto(
    val hideTncInfo: Boolean?,
    val activeOptIn: Boolean,
    val version: String,
)
