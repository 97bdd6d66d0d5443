/*
 * Contract for a one-shot asynchronous wait that yields a list of locations.
 */
package app.location2

import io.reactivex.rxjava3.core.Single
import model.Location

interface LocationAwaiter {
    fun await(): Single<List<Location>>
}
