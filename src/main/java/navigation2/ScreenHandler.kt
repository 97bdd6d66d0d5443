/*
 * ScreenHandler takes a Screen through handle; because Screen is sealed, its two data classes are
 * the only kinds of target.
 */
package navigation2

import model.Vehicle
import search.SearchResult

interface ScreenHandler {
    fun handle(target: Screen)

    sealed interface Screen {
        data class ShowVehicle(
            val vehicle: Vehicle
        ) : Screen

        data class ShowSearchResult(
            val searchResult: SearchResult,
            val isFromRental: Boolean
        ) : Screen
    }
}
