package app.config

import io.reactivex.rxjava3.core.Observable as Observable2

/**
 * Emits the whole topic list each time, not single changes.
 */
interface TopicListSource {
    fun observe(): Observable2<List<String>>
}
