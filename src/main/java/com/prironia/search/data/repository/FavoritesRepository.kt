/*
 * Keeps the user's favorite search items in ReactiveStorage as one Favorites object under a single
 * key. Writes pass changeObject a function, built in the companion, that maps the stored Optional
 * to the new value, so the add and remove logic can be tested without storage. Reads turn each
 * stored entry into a Favoritable flagged as favorite. Identifiable items are matched by
 * identifier when removing and flagging, while containsItem and observeIsFavorite use plain
 * equality.
 */
package com.prironia.search.data.repository

import sysalio.velbetia.sdk.favoritable.toFavoritable
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.typeditem.toTyped
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.storage.ReactiveStorage
import com.prironia.utils.Identifiable

/**
 * Class that abstracts the access to the search feature's favorites data. This class lets it's
 * consumer subscribe to favorites and add/delete favorites without direct access to the
 * underlying data storage.
 */
class FavoritesRepository(
    private val userStorage: ReactiveStorage,
) {

    companion object {
        private const val STORAGE_KEY = "FAVORITES"

        /**
         * Compares the unwrapped items, so entries equal by value count as duplicates.
         */
        private fun containsItem(item: Any, favorites: Favorites): Boolean =
            favorites.favorites.map { it.item }.contains(item)

        /**
         * Example: with nothing stored, adding X gives Favorites([X]). With [X] stored, adding X
         * again returns the same object. Adding Y gives [X, Y], so new items go at the end.
         */
        fun buildAddFavoriteFunction(item: Any): (Optional<Favorites>) -> Optional<Favorites> =
            { optionalStored ->
                (optionalStored.value
                    ?.let { favorites ->
                        if (!containsItem(item, favorites)) {
                            favorites.copy(favorites = favorites.favorites + item.toTyped())
                        } else {
                            favorites
                        }
                    }
                    ?: Favorites(listOf(item.toTyped()))).toOptional()
            }

        fun buildRemoveFavoriteFunction(item: Any): (Optional<Favorites>) -> Optional<Favorites> =
            { optionalStored ->
                (optionalStored.value
                    ?.let {
                        // With nothing stored, the result is an empty Favorites rather than an
                        // empty Optional. Other items are removed with list minus, which drops
                        // only the first equal TypedItem.
                        when (item) {
                            // Identifiable items are matched by identifier instead of equality
                            is Identifiable ->
                                it.copy(favorites = it.favorites.filterNot { typed ->
                                    typed.item is Identifiable && typed.item.identifier == item.identifier
                                })

                            else -> it.copy(favorites = it.favorites - item.toTyped())
                        }
                    }
                    ?: Favorites(emptyList())).toOptional()
            }

        /**
         * A null Favorites yields null, which observeFavorites turns into an empty list.
         */
        private fun mapToFavoritables(favorites: Favorites?): List<Favoritable<Any>>? {
            return favorites
                ?.favorites
                ?.map { it.item.toFavoritable(true) }
        }
    }

    data class Favoritable<T : Any>(val favorite: Boolean, val item: T)

    /**
     * Observes favorite state of passed items.
     */
    fun <T : Any> observeFavoriteFlags(items: List<T>): n<List<Favoritable<T>>> {
        return observeFavorites()
            .E0 { favorites ->
                val favoritableItems = favorites.map { it.item }.toSet()
                // The output keeps the order and length of items. For example, [A, B] with only B
                // stored gives [A false, B true]. The set is built once per stored value, so each
                // lookup does not rescan the list.
                items.map { item ->
                    val favorite = when (item) {
                        is Identifiable -> favoritableItems.filterIsInstance<Identifiable>()
                            .any { it.identifier == item.identifier }

                        else -> favoritableItems.contains(item)
                    }
                    item.toFavoritable(favorite)
                }
            }
    }

    /**
     * Observes the currently stored favorites.
     */
    fun observeFavorites(): n<List<Favoritable<*>>> =
        userStorage.getObject(STORAGE_KEY, Favorites::class.java)
            .E0 {
                mapToFavoritables(it.value).orEmpty()
            }

    /**
     * Observes whenever the given item appears in the favorites
     */
    fun observeIsFavorite(item: Any): n<Boolean> {
        // Uses equality only, so an Identifiable item whose other fields differ from the stored
        // copy reports false here, even where observeFavoriteFlags reports true.
        return userStorage.getObject(STORAGE_KEY, Favorites::class.java)
            .E0 { it.value?.favorites?.map { typed -> typed.item }?.contains(item) ?: false }
    }

    /**
     * Stores a new [item] in the repository.
     */
    fun addFavorite(item: Any): a {
        return userStorage.changeObject(STORAGE_KEY, Favorites::class.java, buildAddFavoriteFunction(item))
    }

    /**
     * Removes an existing [item] from the repository.
     */
    fun removeFavorite(item: Any): a {
        return userStorage.changeObject(STORAGE_KEY, Favorites::class.java, buildRemoveFavoriteFunction(item))
    }
}
