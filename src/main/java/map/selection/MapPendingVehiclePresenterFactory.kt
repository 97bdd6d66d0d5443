/*
 * Builds MapPendingVehiclePresenter instances from an analytics tracker, an Activity, a
 * FocusPresenter, a Scheduler and a FocusChangeInteractor. The factory holds only Providers. Each
 * get() resolves all five and forwards them to newPresenter(), which calls the presenter
 * constructor with the same arguments in the same order. create() is the static entry point that
 * wraps the providers without resolving them.
 */
package map.selection

import android.app.Activity
import app.focus.FocusChangeInteractor
import app.focus2.FocusPresenter
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider

class MapPendingVehiclePresenterFactory(
    private val analytics: Provider<AnalyticsTracker>,
    private val context: Provider<Activity>,
    private val mapPendingInteractor: Provider<FocusPresenter>,
    private val mainThread: Provider<Scheduler>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>
) : Factory<MapPendingVehiclePresenter> {

    /**
     * This factory does no caching, so every call yields a new presenter. Whether the Activity,
     * Scheduler and other arguments are shared between presenters depends only on how their
     * providers are scoped.
     */
    override fun get(): map.selection.MapPendingVehiclePresenter {
        return newPresenter(
            analytics.get(),
            context.get(),
            mapPendingInteractor.get(),
            mainThread.get(),
            focusChangeInteractor.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            context: Provider<Activity>,
            mapPendingInteractor: Provider<FocusPresenter>,
            mainThread: Provider<Scheduler>,
            focusChangeInteractor: Provider<FocusChangeInteractor>
        ): MapPendingVehiclePresenterFactory {
            return MapPendingVehiclePresenterFactory(
                analytics,
                context,
                mapPendingInteractor,
                mainThread,
                focusChangeInteractor
            )
        }

        /**
         * Lets callers that already hold resolved instances build the presenter without going
         * through Providers. Because each parameter has a distinct type, passing arguments in the
         * wrong order fails to compile.
         */
        fun newPresenter(
            analytics: AnalyticsTracker,
            context: Activity,
            mapPendingInteractor: FocusPresenter,
            mainThread: Scheduler,
            focusChangeInteractor: FocusChangeInteractor
        ): MapPendingVehiclePresenter {
            return MapPendingVehiclePresenter(
                analytics,
                context,
                mapPendingInteractor,
                mainThread,
                focusChangeInteractor
            )
        }
    }
}
