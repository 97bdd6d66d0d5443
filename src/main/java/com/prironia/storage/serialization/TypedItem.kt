/*
 * Pairs any value with a type name string for serialization.
 */
package com.prironia.storage.serialization

import androidx.annotation.Keep

@Keep
data class TypedItem<T>(val typeName: String, val item: T)
