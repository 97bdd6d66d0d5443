/*
 * A Dagger factory builds a TncPresenter from providers of the interactor and the main-thread
 * scheduler.
 */
package legal

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import interactor.TncInteractor
import javax.inject.Provider

class TncPresenterFactory(
    private val tncInteractor: Provider<TncInteractor>,
    private val mainThread: Provider<Scheduler>
) : Factory<TncPresenter> {
    /**
     * Both providers are read on each call, so every get yields a new presenter built from
     * whatever the providers return then.
     */
    override fun get() = newInstance(tncInteractor.get(), mainThread.get())

    companion object {
        @JvmStatic
        fun create(
            tncInteractor: Provider<TncInteractor>,
            mainThread: Provider<Scheduler>
        ): TncPresenterFactory {
            return TncPresenterFactory(tncInteractor, mainThread)
        }

        // Builds a presenter from already resolved dependencies, skipping the providers.
        fun newInstance(tncInteractor: TncInteractor, mainThread: Scheduler): TncPresenter {
            return TncPresenter(tncInteractor, mainThread)
        }
    }
}
