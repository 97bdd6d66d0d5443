/*
 * Stored form of the recents list, kept oldest first as TypedItem wrappers.
 */
package search.data.repository

import storage.serialization.TypedItem

data class RecentsSearchDto(val recentItems: List<TypedItem<Any>>)
