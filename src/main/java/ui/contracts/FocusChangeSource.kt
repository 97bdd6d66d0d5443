/*
 * Pairs a dispatchFocus entry point with an observable stream of FocusChange values.
 */
package ui.contracts

import io.reactivex.rxjava3.core.Observable
import map.focus.FocusChange

interface FocusChangeSource {
    fun dispatchFocus(change: FocusChange)
    fun observe(): Observable<FocusChange>
}
