/*
 * Holds one station port as four plain strings.
 */
package quariVan.panel.data

import androidx.annotation.Keep

@Keep
data class Port(
    val id: String,
    val status: String,
    val type: String,
    val name: String
) {
    /**
     * The text form is the name alone, so id, status and type are left out of any string
     * conversion.
     */
    override fun toString() = name
}
