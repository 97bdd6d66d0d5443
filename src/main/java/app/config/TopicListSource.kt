/*
 * Contract that streams lists of topic strings as an RxJava Observable.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface TopicListSource {
    fun observe(): Observable<List<String>>
}
