package app.config

import concurrency.Observable2
import rx.model.Optional

/**
 * Published strings appear on observe wrapped in Optional, so emissions can be empty.
 */
interface UpdateChannel {
    fun publishUpdate(update: String)
    fun observe(): Observable2<Optional<String>>
}
