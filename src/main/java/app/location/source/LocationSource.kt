package app.location.source

import fa.o_2
import model.Location

interface LocationSource {
    /**
     * A null location is a valid emission, so subscribers must handle it.
     */
    fun observe(): o_2<Location?>
}
