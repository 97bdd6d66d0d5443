/*
 * Keeps a short list of recently used search items under the "RECENTS" storage key and exposes it
 * as a stream. addRecent hands a commit function to transformObjectAsync, which rewrites the
 * stored RecentsSearchDto. observeRecents maps each emitted Optional DTO through
 * RecentsItemsMapper into plain items. Items are wrapped as TypedItem on write and unwrapped on
 * read.
 */
package search.data.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import serialization.toTypedItem
import storage.ReactiveStorage

@Singleton
class RecentsRepository(private val userStorage: ReactiveStorage) {

    /**
     * The key and DTO class here must match observeRecents, or observers would never see the added
     * item.
     */
    fun addRecent(item: Any): Completable {
        return userStorage.transformObjectAsync(
            "RECENTS",
            RecentsSearchDto::class.java,
            buildCommitFunction(item)
        )
    }

    fun observeRecents(): Observable<List<Any>> {
        return userStorage.observeObject(
            "RECENTS",
            RecentsSearchDto::class.java
        )
            .map(RecentsItemsMapper)
    }

    private object RecentsItemsMapper : Function<Optional<RecentsSearchDto>, List<Any>> {
        fun mapToItems(opt: Optional<RecentsSearchDto>): List<Any> {
            // Destructuring takes the Optional's value, which is null when nothing is stored yet.
            val (dto) = opt
            // A missing DTO or null list yields an empty list; the newest item comes first.
            return dto?.recentItems?.reversed()?.map { it.item }.orEmpty()
        }

        override fun apply(opt: Optional<RecentsSearchDto>): List<Any> {
            return mapToItems(opt)
        }
    }

    companion object {
        // Appends the item unless it is already stored, keeping only the last maxCapacity entries.
        fun buildCommitFunction(item: Any, maxCapacity: Int = 2): (Optional<out RecentsSearchDto>) -> Optional<out RecentsSearchDto> {
            return { stored ->
                val dto = stored.value
                (if (dto == null) {
                    RecentsSearchDto(recentItems = listOf(item.toTypedItem()))
                } else if (item.toTypedItem() in dto.recentItems) {
                    dto
                } else {
                    RecentsSearchDto(recentItems = (dto.recentItems + item.toTypedItem()).takeLast(maxCapacity))
                }).toOptional()
            }
        }
    }
}
