/*
 * Supplies OfflineDriverStateForegroundPresenter instances to Dagger from Provider dependencies.
 * `create` only stores the providers, and `get` turns them into constructor arguments through
 * `newInstance`. Six of the dependencies are wrapped in `DoubleCheck.lazy`, so each is resolved on
 * its first `Lazy.get()` inside the presenter rather than when the presenter is built.
 * `FeedbackRepository` is resolved at once because the presenter's constructor takes it directly.
 * Each `get()` call builds a new presenter, since the factory keeps no instance of its own.
 */
package cow.cow_client.offline_driver_state

import account.UserAccountManager
import io.reactivex.rxjava3.core.Scheduler
import cow.cow_client.CowClient
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import velmetro.FeedbackRepository
import dagger.Lazy
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository

class OfflineDriverStateForegroundPresenter_Factory(
  private val cowClient: Provider<CowClient>,
  private val userAccountManager: Provider<UserAccountManager>,
  private val offlineDriverStateProvider: Provider<CacheableOfflineDriverStateProvider>,
  private val offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
  private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
  private val feedbackRepository: Provider<FeedbackRepository>,
  private val ioScheduler: Provider<Scheduler>
) : Factory<OfflineDriverStateForegroundPresenter> {
  /**
   * `DoubleCheck.lazy` calls its provider at most once and caches the result.
   * `feedbackRepository.get()` runs here, eagerly, so a failure to build it surfaces during
   * presenter construction.
   */
  override fun get(): OfflineDriverStateForegroundPresenter = newInstance(DoubleCheck.lazy(cowClient),
      DoubleCheck.lazy(userAccountManager), DoubleCheck.lazy(offlineDriverStateProvider),
      DoubleCheck.lazy(offlineDriverStateRepository), DoubleCheck.lazy(offlineRentedVehicleRepository),
      feedbackRepository.get(), DoubleCheck.lazy(ioScheduler))

  companion object {
    // Calls the constructor with already-built dependencies, in the same argument order as the
    // constructor's parameters.
    @JvmStatic
    fun newInstance(
      cowClient: Lazy<CowClient>,
      userAccountManager: Lazy<UserAccountManager>,
      offlineDriverStateProvider: Lazy<CacheableOfflineDriverStateProvider>,
      offlineDriverStateRepository: Lazy<OfflineDriverStateRepository>,
      offlineRentedVehicleRepository: Lazy<OfflineRentedVehicleRepository>,
      feedbackRepository: FeedbackRepository,
      ioScheduler: Lazy<Scheduler>
    ): OfflineDriverStateForegroundPresenter = OfflineDriverStateForegroundPresenter(cowClient,
        userAccountManager, offlineDriverStateProvider, offlineDriverStateRepository,
        offlineRentedVehicleRepository, feedbackRepository, ioScheduler)

    // Wraps the providers without calling any of them, so no dependency is resolved until `get()`
    // runs.
    @JvmStatic
    fun create(
      cowClient: Provider<CowClient>,
      userAccountManager: Provider<UserAccountManager>,
      offlineDriverStateProvider: Provider<CacheableOfflineDriverStateProvider>,
      offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
      offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
      feedbackRepository: Provider<FeedbackRepository>,
      ioScheduler: Provider<Scheduler>
    ): OfflineDriverStateForegroundPresenter_Factory =
        OfflineDriverStateForegroundPresenter_Factory(
        cowClient, userAccountManager, offlineDriverStateProvider, offlineDriverStateRepository,
        offlineRentedVehicleRepository, feedbackRepository, ioScheduler)
  }
}
