package com.prironia.search.data.repository

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.typeditem.toTyped
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.storage.ReactiveStorage

/**
 * Class that abstracts the access to the search feature's recent item data. This class lets it's
 * consumer subscribe to recent items and add new items without direct access to the
 * underlying data storage.
 */
class RecentsRepository(private val userStorage: ReactiveStorage) {

    companion object {
        private const val STORAGE_KEY: String = "RECENTS"

        fun buildCommitFunction(
            item: Any,
            maxCapacity: Int = 2,
        ): (Optional<RecentsSearchDto>) -> Optional<RecentsSearchDto> =
            { storedOptional ->
                (storedOptional.value
                    ?.let { dto ->
                        if (!dto.recentItems.contains(item.toTyped())) {
                            // Oldest entries sit at the front, so takeLast drops them; with
                            // maxCapacity 2 and stored [A, B], adding C gives [B, C].
                            dto.copy(recentItems = (dto.recentItems + item.toTyped()).takeLast(maxCapacity))
                        } else {
                            dto
                        }
                    }
                    ?: RecentsSearchDto(listOf(item.toTyped()))).toOptional()
            }
    }

    /**
     * Observes the currently stored recent search items, most recent first.
     */
    fun observeRecents(): n<List<Any>> =
        userStorage.getObject(STORAGE_KEY, RecentsSearchDto::class.java)
            .E0 { optional -> optional.value?.recentItems?.reversed()?.map { it.item }.orEmpty() }

    /**
     * Adds an [item] to the repository.
     * Only the most recent two items are kept.
     */
    fun addRecent(item: Any): a = userStorage.changeObject(
        STORAGE_KEY, RecentsSearchDto::class.java, buildCommitFunction(item)
    )
}
