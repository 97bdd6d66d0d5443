/*
 * Wraps any non-null value with a favorite flag as a FavoritesRepository.Favoritable.
 */
package search.data.repository

fun <T : Any> T.toFavorite(favorite: Boolean): FavoritesRepository.Favoritable<T> {
    return FavoritesRepository.Favoritable(favorite, this)
}
