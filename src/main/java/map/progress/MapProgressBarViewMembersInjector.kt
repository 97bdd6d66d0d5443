/*
 * Fills the two lateinit fields of MapProgressBarView from providers. create builds the injector,
 * and injectMembers resolves each provider and hands the value to the matching static setter,
 * which can also be called on its own.
 */
package map.progress

import io.reactivex.rxjava3.core.Scheduler
import dagger.MembersInjector
import javax.inject.Provider
import vehicle2.LoadingStateProvider

class MapProgressBarViewMembersInjector(
    private val loadingStateProvider: Provider<LoadingStateProvider>,
    private val mainThread: Provider<Scheduler>
) : MembersInjector<MapProgressBarView> {

    companion object {
        @JvmStatic
        fun create(
            loadingStateProvider: Provider<LoadingStateProvider>,
            mainThread: Provider<Scheduler>
        ): MembersInjector<MapProgressBarView> = MapProgressBarViewMembersInjector(
                loadingStateProvider = loadingStateProvider,
                mainThread = mainThread
        )

        /**
         * Plain assignment with no checks, so it overwrites any earlier value.
         */
        fun injectLoadingStateProvider(instance: MapProgressBarView, loadingStateProvider: LoadingStateProvider) {
            instance.loadingStateProvider = loadingStateProvider
        }

        fun injectMainThread(instance: MapProgressBarView, mainThread: Scheduler) {
            instance.mainThread = mainThread
        }
    }

    override fun injectMembers(instance: MapProgressBarView) {
        // Each call pulls fresh values from the providers, loadingStateProvider first and
        // mainThread second.
        injectLoadingStateProvider(instance, loadingStateProvider.get())
        injectMainThread(instance, mainThread.get())
    }
}
