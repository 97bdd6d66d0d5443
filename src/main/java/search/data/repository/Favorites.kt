/*
 * Stored holder for the favorites list, each entry wrapped as a typed item.
 */
package search.data.repository

import androidx.annotation.Keep
import storage.serialization.TypedItem

@Keep
data class Favorites(
    val favorites: List<TypedItem<Any>>
)
