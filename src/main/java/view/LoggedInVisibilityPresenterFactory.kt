/*
 * Builds LoggedInVisibilityPresenter for the dagger graph from a VehicleSettingsSource and a
 * Scheduler. get() resolves both providers on every call and passes them to newInstance, so each
 * call constructs a separate presenter.
 */
package view

import app.config.VehicleSettingsSource
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class LoggedInVisibilityPresenterFactory(private val userAccountManager: Provider<VehicleSettingsSource>, private val mainThread: Provider<Scheduler>) : Factory<LoggedInVisibilityPresenter> {


    /**
     * The userAccountManager provider yields a VehicleSettingsSource, and that value becomes the
     * presenter's first constructor argument.
     */
    override fun get(): LoggedInVisibilityPresenter = newInstance(userAccountManager.get(), mainThread.get())

    companion object {
        @JvmStatic
        fun create(userAccountManager: Provider<VehicleSettingsSource>, mainThread: Provider<Scheduler>) = LoggedInVisibilityPresenterFactory(userAccountManager, mainThread)


        fun newInstance(userAccountManager: VehicleSettingsSource, mainThread: Scheduler) = LoggedInVisibilityPresenter(userAccountManager, mainThread)
    }
}
