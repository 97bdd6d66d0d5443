/*
 * Holds one app-wide overlay visibility flag that starts hidden; subscribers get the latest value
 * at once, then every later setVisible value.
 */
package app.overlay

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

object OverlayVisibility {
    private val visibilitySubject = BehaviorRelay.createDefault(false)
    val visibility: Observable<Boolean> = visibilitySubject.hide()

    fun setVisible(isVisible: Boolean) = visibilitySubject.accept(isVisible)
}
