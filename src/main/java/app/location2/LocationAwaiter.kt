package app.location2

import io.reactivex.rxjava3.core.Single as w_2
import model.Location

/**
 * Single-style result that delivers one list of locations.
 */
interface LocationAwaiter {
    fun await(): w_2<List<Location>>
}
