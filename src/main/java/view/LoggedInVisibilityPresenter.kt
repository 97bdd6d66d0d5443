/*
 * Maps the observed enabled flag, inverted when invertVisibility is set, onto the main thread and
 * pushes each value to the bound view. Call onStart before unbind, because unbind reads the
 * lateinit disposable.
 */
package view

import app.config.VehicleSettingsSource
import io.reactivex.rxjava3.core.Scheduler
import framework.StateView
import io.reactivex.rxjava3.disposables.Disposable

/** Presenter for returning whether a user is logged in */
class LoggedInVisibilityPresenter internal constructor(
    private val userAccountManager: VehicleSettingsSource,
    private val mainThread: Scheduler
) {

    private lateinit var disposable: Disposable
    var invertVisibility: Boolean = true

    fun onStart(view: StateView<Boolean>) {
        val observable = userAccountManager
            .observeEnabled()
            .map {
                if (invertVisibility) {
                    !it
                } else {
                    it
                }
            }
            .observeOn(mainThread)
        // Each onStart replaces the stored subscription, so only the latest one is disposed by
        // unbind.
        disposable = observable.subscribe { isVisible -> view.updateState(isVisible) }
    }

    fun unbind() {
        disposable.dispose()
    }
}
