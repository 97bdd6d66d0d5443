package com.prironia.search.data.repository

import androidx.annotation.Keep
import com.prironia.storage.serialization.TypedItem

/**
 * Internally uses TypedItem<Any> for the polymorphic part.
 */

@Keep
data class Favorites(val favorites: List<TypedItem<Any>>)
