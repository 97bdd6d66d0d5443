package ui.contracts

import io.reactivex.rxjava3.core.Observable

interface BooleanStateSource {
    /**
     * Emits whether the source is currently enabled.
     */
    fun observeEnabled(): Observable<Boolean>
}
