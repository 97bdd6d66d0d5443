/*
 * Wraps any non-null value in a TypedItem tagged with its runtime class name.
 */
package serialization

import storage.serialization.TypedItem

public fun <T : Any> T.toTypedItem(): TypedItem<T> = TypedItem(javaClass.name, this)
