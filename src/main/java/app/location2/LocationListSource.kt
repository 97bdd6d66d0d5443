package app.location2

import fa.o_2
import model.Location

/**
 * Emits whole lists, so every update replaces the previous list.
 */
interface LocationListSource {
    fun observe(): o_2<List<Location>>
}
