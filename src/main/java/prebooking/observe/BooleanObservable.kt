package prebooking.observe

import io.reactivex.rxjava3.core.Observable

/**
 * A state that is on or off, as a stream (the map's rental status, the prebooking toolbar's state).
 */
interface BooleanObservable {
    fun observe(): Observable<Boolean>
}
