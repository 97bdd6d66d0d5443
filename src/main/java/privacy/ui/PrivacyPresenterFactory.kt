package privacy.ui

import concurrency.Scheduler
import factories.Factory
import providers.Provider
import privacy.state.PrivacyDataRepository

/**
 * Creates a PrivacyPresenter, reading both providers once on each get.
 */
public class PrivacyPresenterFactory(
  private val privacyInteractor: Provider<PrivacyDataRepository>,
  private val mainThread: Provider<Scheduler>
) : Factory<PrivacyPresenter> {
  override fun get(): PrivacyPresenter = newInstance(privacyInteractor.get(), mainThread.get())

  public companion object {
    @JvmStatic
    public fun create(privacyInteractor: Provider<PrivacyDataRepository>,
        mainThread: Provider<Scheduler>): PrivacyPresenterFactory = PrivacyPresenterFactory(
        privacyInteractor, mainThread)

    // Builds a presenter directly from its dependencies, without providers.
    public fun newInstance(privacyInteractor: PrivacyDataRepository, mainThread: Scheduler):
        PrivacyPresenter = PrivacyPresenter(privacyInteractor, mainThread)
  }
}
