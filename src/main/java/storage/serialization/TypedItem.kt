/*
 * Pairs any value with a type-name string; covariant in T.
 */
package storage.serialization

import androidx.annotation.Keep

@Keep
data class TypedItem<out T> (
        val typeName: String,
        val item: T
)
