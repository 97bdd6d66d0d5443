/*
 * An immutable value pairing a category's id with its display name.
 */
package pricing.data

internal data class Category(
    val id: String,
    val name: String
)
