/*
 * Keeps a single favorites list in user storage under one fixed key and exposes it reactively.
 * Writes go through transformObjectAsync with update functions from the companion, which add an
 * item to the current stored value or remove one from it. Reads observe the same key and map the
 * stored list into Favoritable wrappers or a boolean. Identifiable items are matched by identifier
 * when marking and removing, but by plain equality when adding and in isFavorite.
 */
package search.data.repository

import commonutils.Identifiable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import rx.model.Optional
import rx.model.toOptional
import storage.ReactiveStorage
import serialization.toTypedItem

@Singleton
class FavoritesRepository(
    private val userStorage: ReactiveStorage
) {

    fun addFavorite(item: Any) : Completable =
        userStorage.transformObjectAsync(
            KEY,
            Favorites::class.java,
            buildAddFavoriteFunction(item)
        )

    /**
     * Emits the given items, each flagged with whether it is among the stored favorites.
     */
    fun <T : Any> markFavorites(items: List<T>) : Observable<List<Favoritable<T>>> =
        getFavorites()
            .map(FavoritableMapper(items))

    fun getFavorites() : Observable<List<Favoritable<*>>> =
        userStorage.observeObject(KEY, Favorites::class.java)
            .map(FavoritesItemsExtractor)

    fun isFavorite(item: Any) : Observable<Boolean> =
        userStorage.observeObject(KEY, Favorites::class.java)
            .map(ContainsItemPredicate(item))


    fun removeFavorite(item: Any) : Completable =
        userStorage.transformObjectAsync(
            KEY,
            Favorites::class.java,
            buildRemoveFavoriteFunction(item)
        )


    private class FavoritableMapper<T : Any>(
        private val items: List<T>
    ) : Function<List<Favoritable<*>>, List<Favoritable<T>>> {
        override fun apply(t: List<Favoritable<*>>): List<Favoritable<T>> {
            // Collects the stored items once, so every input item is checked against the same set.
            // For example, a stored Identifiable with identifier 7 marks any input Identifiable
            // with identifier 7 as favorite, even if other fields differ.
            val set = t.map { it.item }.toSet()
            return items.map {
                // Identifiable items are matched by identifier, all others by equality
                it.toFavorite(
                    if (it is Identifiable) {
                        set.filterIsInstance<Identifiable>()
                            .any { item -> item.identifier == it.identifier }
                    } else {
                        it in set
                    })
            }
        }
    }

    private object FavoritesItemsExtractor : Function<Optional<Favorites>, List<Favoritable<*>>> {
        /**
         * An empty store gives an empty list, and every stored item is flagged as favorite.
         */
        override fun apply(t: Optional<Favorites>): List<Favoritable<*>> =
            t.value?.toFavoritables() ?: emptyList()
    }

    private class ContainsItemPredicate(
        private val item: Any
    ) : Function<Optional<Favorites>, Boolean> {
        override fun apply(t: Optional<Favorites>): Boolean {
            // Uses plain equality, so an Identifiable with a matching identifier but different
            // fields yields false. No stored value also yields false.
            return t.value?.favorites?.map { it.item }?.contains(item) == true
        }

    }

    /**
     * The private flag is exposed through isFavorite and hasFavorite, which return the same value.
     */
    @Suppress("unused")
    data class Favoritable<T : Any>(private val favorite: Boolean, val item: T) {
        fun isFavorite() = favorite
        fun hasFavorite() = isFavorite()
    }



    companion object {
        private const val KEY = "FAVORITES"

        /**
         * Returns an update function. With nothing stored it starts a list holding the item, it
         * appends the item only if no equal item is stored, and otherwise it returns the stored
         * value unchanged.
         */
        fun buildAddFavoriteFunction(item: Any): (Optional<out Favorites>) -> Optional<out Favorites> = { optionalStored ->
            val value = optionalStored.value
            when {
                value == null -> Favorites(listOf(item.toTypedItem()))
                !value.containsItem(item) -> value.copy(favorites = value.favorites + item.toTypedItem())
                else -> value
            }.toOptional()
        }

        /**
         * Returns an update function that rebuilds the holder without the item. In the
         * non-Identifiable case, the list minus operator drops only the first entry equal to the
         * item's typed wrapper.
         */
        fun buildRemoveFavoriteFunction(item: Any): (Optional<out Favorites>) -> Optional<out Favorites> = { optionalStored ->
            val value = optionalStored.value
            when {
                // With nothing stored, the result is an empty list rather than no value.
                value == null -> Favorites(emptyList())
                // Identifiable items are removed by identifier, all others by equality
                item is Identifiable -> Favorites(value.favorites.filter {
                    val storedItem = it.item
                    !(storedItem is Identifiable
                            && storedItem.identifier == item.identifier)
                })
                else -> Favorites(value.favorites - item.toTypedItem())
            }.toOptional()
        }

        /**
         * The nullable return type is never null here, since map always returns a list.
         */
        private fun Favorites.toFavoritables(): List<Favoritable<Any>>? = favorites.map { it.item.toFavorite(true) }

        private fun Favorites.containsItem(item: Any): Boolean = favorites.map { it.item }.contains(item)
    }
}
