package app.config

import concurrency.Observable2

/**
 * Emits the whole topic list each time, not single changes.
 */
interface TopicListSource {
    fun observe(): Observable2<List<String>>
}
