/*
 * Maps a location to its id, converted to Int and wrapped in an Optional, so it can serve directly
 * as an Rx map function.
 */
package analytics

import io.reactivex.rxjava3.functions.Function
import model.Location
import rx.model.Optional
import rx.model.toOptional

internal object LocationIdMapper : Function<Location, Optional<Int>> {
    fun toId(location: Location): Optional<Int> {
        return location.id.toInt().toOptional()
    }

    override fun apply(t: Location): Optional<Int> {
        return toId(t)
    }
}
