/*
 * Dagger factory that builds a new GarraRioFlowMonitor on each get call. It hands the monitor Lazy
 * wrappers around the driver-state repository provider and the interactor provider.
 */
package trip

import cow.lifecycle.CowDriverStateRepository
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.GarraRioInteractor

/**
 * Builds GarraRioFlowMonitor with lazily resolved dependencies, so the repository and
 * interactor are created only on first use.
 */
class RentalStartProvider(
  private val driverStateRepository: @JvmSuppressWildcards Provider<CowDriverStateRepository>,
  private val userInGarraRioFlowProvider: @JvmSuppressWildcards Provider<GarraRioInteractor>
) : Factory<GarraRioFlowMonitor> {

  override fun get(): GarraRioFlowMonitor {
    // DoubleCheck.lazy makes each Lazy resolve its provider at most once and return that same
    // object afterwards. A fresh pair of Lazy wrappers is created on every get.
    return newInstance(
        DoubleCheck.lazy(driverStateRepository),
        DoubleCheck.lazy(userInGarraRioFlowProvider)
    )
  }

  companion object {
    @JvmStatic
    fun create(
      driverStateRepository: Provider<CowDriverStateRepository>,
      userInGarraRioFlowProvider: Provider<GarraRioInteractor>
    ): RentalStartProvider {
      return RentalStartProvider(driverStateRepository, userInGarraRioFlowProvider)
    }

    fun newInstance(
      driverStateRepository: Lazy<CowDriverStateRepository>,
      userInGarraRioFlowProvider: Lazy<GarraRioInteractor>
    ): GarraRioFlowMonitor {
      // The monitor is constructed directly, with no null check.
      return GarraRioFlowMonitor(driverStateRepository, userInGarraRioFlowProvider)
    }
  }
}
