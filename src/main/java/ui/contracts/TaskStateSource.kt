/*
 * Pairs a refresh trigger with an observable stream of FocusState values.
 */
package ui.contracts

import app.focus2.FocusState
import io.reactivex.rxjava3.core.Observable

interface TaskStateSource {
    fun refresh()
    fun observe(): Observable<FocusState>
}
