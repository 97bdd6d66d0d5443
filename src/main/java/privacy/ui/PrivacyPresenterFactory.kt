/*
 * A Dagger factory for PrivacyPresenter. It resolves the repository and the scheduler from their
 * providers and builds the presenter through newInstance.
 */
package privacy.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import privacy.state.PrivacyDataRepository

public class PrivacyPresenterFactory(
  private val privacyInteractor: Provider<PrivacyDataRepository>,
  private val mainThread: Provider<Scheduler>
) : Factory<PrivacyPresenter> {
  /**
   * Every call builds a new presenter from newly resolved providers, and nothing is cached at this
   * level.
   */
  override fun get(): PrivacyPresenter = newInstance(privacyInteractor.get(), mainThread.get())

  public companion object {
    @JvmStatic
    public fun create(privacyInteractor: Provider<PrivacyDataRepository>,
        mainThread: Provider<Scheduler>): PrivacyPresenterFactory = PrivacyPresenterFactory(
        privacyInteractor, mainThread)

    public fun newInstance(privacyInteractor: PrivacyDataRepository, mainThread: Scheduler):
        PrivacyPresenter = PrivacyPresenter(privacyInteractor, mainThread)
  }
}
