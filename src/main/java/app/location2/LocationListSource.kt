package app.location2

import io.reactivex.rxjava3.core.Observable as o_2
import model.Location

/**
 * Emits whole lists, so every update replaces the previous list.
 */
interface LocationListSource {
    fun observe(): o_2<List<Location>>
}
