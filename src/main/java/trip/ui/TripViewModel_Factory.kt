/*
 * A Dagger-style factory that builds TripViewModel from three providers. get reads every provider
 * again on each call, so each call returns a new view model. The static create wraps the
 * providers, and newInstance builds directly from ready values.
 */
package trip.ui

import navigation2.Navigator2

import io.reactivex.rxjava3.core.Scheduler

import dagger.internal.Factory

import app.peldedex.PeldeDexIslandViewModel
import javax.inject.Provider

class TripViewModel_Factory(
    private val interactor: Provider<PeldeDexIslandViewModel>,
    private val mainThreadScheduler: Provider<Scheduler>,
    private val screenFlow: Provider<Navigator2>
) : Factory<TripViewModel> {

    override fun get(): TripViewModel =
        newInstance(interactor.get(), mainThreadScheduler.get(), screenFlow.get())

    companion object {

        // JvmStatic lets Java callers reach this as a static method on the factory class.
        @JvmStatic
        fun create(
            interactor: Provider<PeldeDexIslandViewModel>,
            mainThreadScheduler: Provider<Scheduler>,
            screenFlow: Provider<Navigator2>
        ): TripViewModel_Factory = TripViewModel_Factory(interactor, mainThreadScheduler, screenFlow)

        // Skips the providers entirely, for callers that already hold the three dependencies.
        fun newInstance(
            interactor: PeldeDexIslandViewModel,
            mainThreadScheduler: Scheduler,
            screenFlow: Navigator2
        ): TripViewModel = TripViewModel(interactor, mainThreadScheduler, screenFlow)
    }
}
