/*
 * Dependency injection factory that builds a PanelPresenter from a ReggieStateProvider and a
 * main-thread Scheduler, each taken from its provider.
 */
package onboarding.panel

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import onboarding.reggie.ReggieStateProvider

class PanelPresenterProvider(private val interactor: Provider<ReggieStateProvider>,
    private val mainThread: Provider<Scheduler>) : dagger.internal.Factory<PanelPresenter> {
  override fun get(): PanelPresenter {
    // Every call resolves both dependencies again and builds a new presenter; no instance is
    // cached.
    return createPresenter(interactor.get(), mainThread.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(interactor: Provider<ReggieStateProvider>,
        mainThread: Provider<Scheduler>): PanelPresenterProvider {
      return PanelPresenterProvider(interactor, mainThread)
    }

    /**
     * Static path for callers that already hold resolved dependencies.
     */
    fun createPresenter(interactor: ReggieStateProvider,
        mainThread: Scheduler): PanelPresenter {
      return PanelPresenter(interactor, mainThread)
    }
  }
}
