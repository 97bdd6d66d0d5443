package pricing.data

/**
 * An id paired with its display name.
 */
private data class Category(
    val id: String,
    val name: String
)
