/*
 * Dagger factory that builds a new UnlockAccountPresenter on each get, reading the scheduler and
 * the store from their providers at that moment.
 */
package account.pin.unlock.ui

import app.driverlicense.DriverLicenseStore
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class UnlockAccountPresenterFactory public constructor(
    private val scheduler: Provider<Scheduler>,
    private val interactor: Provider<DriverLicenseStore>,
) : Factory<UnlockAccountPresenter> {
  /**
   * Providers are read inside get rather than in the constructor, so each presenter gets whatever
   * instances the providers supply when it is built.
   */
  override fun `get`(): UnlockAccountPresenter =
      newPresenter(scheduler.`get`(), interactor.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      scheduler: Provider<Scheduler>,
      interactor: Provider<DriverLicenseStore>,
    ) = UnlockAccountPresenterFactory(scheduler, interactor)

    // Builds the presenter straight from already resolved values, without providers.
    @JvmStatic
    public fun newPresenter(scheduler: Scheduler, interactor: DriverLicenseStore) =
        UnlockAccountPresenter(scheduler, interactor)
  }
}
