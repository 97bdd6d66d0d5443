/*
 * Builds PreconnectionLifecycleLogSupervisor instances for dependency injection from four
 * providers: interactor, audit logger, SDK repository and IO scheduler. The static create method
 * builds the factory. Its get method resolves each provider and passes the results through
 * newSupervisor, which also serves callers that already hold the instances.
 */
package trip.garrario.bmw.ble

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.GarraRioInteractor
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioAuditLogger

class PreconnectionLifecycleLogSupervisorFactory(
    private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
    private val garraRioAuditLogger: Provider<GarraRioAuditLogger>,
    private val bmwSdkRepository: Provider<BmwSdkRepository>,
    private val ioScheduler: Provider<Scheduler>,
) : Factory<PreconnectionLifecycleLogSupervisor> {

  /**
   * The factory stores no supervisor, so every call resolves all four providers again and builds a
   * new instance.
   */
  override fun get() = newSupervisor(
      userInGarraRioFlowProvider.get(),
      garraRioAuditLogger.get(),
      bmwSdkRepository.get(),
      ioScheduler.get(),
  )

  companion object {
    // JvmStatic exposes create as a static method on the class for Java callers.
    @JvmStatic
    fun create(
        userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
        garraRioAuditLogger: Provider<GarraRioAuditLogger>,
        bmwSdkRepository: Provider<BmwSdkRepository>,
        ioScheduler: Provider<Scheduler>,
    ): PreconnectionLifecycleLogSupervisorFactory {
      return PreconnectionLifecycleLogSupervisorFactory(
          userInGarraRioFlowProvider,
          garraRioAuditLogger,
          bmwSdkRepository,
          ioScheduler,
      )
    }

    // Takes already resolved dependencies and passes them in the constructor's order: interactor,
    // logger, repository, scheduler.
    fun newSupervisor(
        userInGarraRioFlowProvider: GarraRioInteractor,
        garraRioAuditLogger: GarraRioAuditLogger,
        bmwSdkRepository: BmwSdkRepository,
        ioScheduler: Scheduler,
    ) = PreconnectionLifecycleLogSupervisor(
        userInGarraRioFlowProvider,
        garraRioAuditLogger,
        bmwSdkRepository,
        ioScheduler,
    )
  }
}
