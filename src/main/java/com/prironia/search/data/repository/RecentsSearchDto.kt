package com.prironia.search.data.repository

import com.prironia.storage.serialization.TypedItem

/**
 * Internally uses TypedItem<Any> for the polymorphic part.
 */
data class RecentsSearchDto(
    val recentItems: List<TypedItem<Any>>,
)
