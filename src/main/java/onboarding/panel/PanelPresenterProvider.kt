package onboarding.panel

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import onboarding.reggie.ReggieStateProvider

/**
 * Factory for PanelPresenter; each get() creates a new presenter from the current provider values.
 */
class PanelPresenterProvider(private val interactor: Provider3<ReggieStateProvider>,
    private val mainThread: Provider3<Scheduler>) : Factory2<PanelPresenter> {
  override fun get(): PanelPresenter {
    return createPresenter(interactor.get(), mainThread.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(interactor: Provider3<ReggieStateProvider>,
        mainThread: Provider3<Scheduler>): PanelPresenterProvider {
      return PanelPresenterProvider(interactor, mainThread)
    }

    /**
     * Builds a presenter from resolved dependencies, for callers that already hold them.
     */
    fun createPresenter(interactor: ReggieStateProvider,
        mainThread: Scheduler): PanelPresenter {
      return PanelPresenter(interactor, mainThread)
    }
  }
}
