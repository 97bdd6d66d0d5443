/*
 * Builds TokenPreprocessSupervisor from eleven providers, taking one value from each at build
 * time. create wraps the providers in a factory, get resolves them, and newInstance passes the
 * resolved values by position to the supervisor constructor.
 */
package trip.garrario.bmw.preparation.preprocess

import cow.cow_client.CowClient
import dagger.internal.Factory
import app.vehicle.GarraRioInteractor
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import timeout.BmwTimeoutProvider
import event.log.TracingDataJournal
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.BmwPermissionController

/**
 * Holds the providers unresolved, so nothing is fetched until get runs. ioScheduler and
 * mainScheduler have the same Scheduler type, so swapping them still compiles but gives the
 * supervisor the wrong scheduler.
 */
class TokenPreprocessSupervisorFactory(
  private val bmwSdkRepository: Provider<BmwSdkRepository>,
  private val cowClient: Provider<CowClient>,
  private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
  private val preprocessActionsProvider: Provider<PreprocessActions>,
  private val tokenPreprocessedStatusRepository: Provider<TokenPreprocessedStatusRepository>,
  private val bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
  private val timeoutProvider: Provider<BmwTimeoutProvider>,
  private val tracingDataJournal: Provider<TracingDataJournal>,
  private val garraRioAuditLogger: Provider<GarraRioAuditLogger>,
  private val ioScheduler: Provider<Scheduler>,
  private val mainScheduler: Provider<Scheduler>
) : Factory<TokenPreprocessSupervisor> {
  /**
   * Calls get on every provider on each invocation and returns a new supervisor each time. The
   * argument order here must match newInstance exactly.
   */
  override fun get(): TokenPreprocessSupervisor {
    return newInstance(bmwSdkRepository.get(), cowClient.get(), userInGarraRioFlowProvider.get(), preprocessActionsProvider.get(), tokenPreprocessedStatusRepository.get(), bmwSdkPermissionInteractor.get(), timeoutProvider.get(), tracingDataJournal.get(), garraRioAuditLogger.get(), ioScheduler.get(), mainScheduler.get())
  }

  companion object {
    /**
     * Static entry point that only stores the providers and resolves none of them.
     */
    @JvmStatic
    fun create(
      bmwSdkRepository: Provider<BmwSdkRepository>,
      cowClient: Provider<CowClient>,
      userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
      preprocessActionsProvider: Provider<PreprocessActions>,
      tokenPreprocessedStatusRepository: Provider<TokenPreprocessedStatusRepository>,
      bmwSdkPermissionInteractor: Provider<BmwPermissionController>,
      timeoutProvider: Provider<BmwTimeoutProvider>,
      tracingDataJournal: Provider<TracingDataJournal>,
      garraRioAuditLogger: Provider<GarraRioAuditLogger>,
      ioScheduler: Provider<Scheduler>,
      mainScheduler: Provider<Scheduler>
    ): TokenPreprocessSupervisorFactory = TokenPreprocessSupervisorFactory(bmwSdkRepository, cowClient, userInGarraRioFlowProvider, preprocessActionsProvider, tokenPreprocessedStatusRepository, bmwSdkPermissionInteractor, timeoutProvider, tracingDataJournal, garraRioAuditLogger, ioScheduler, mainScheduler)

    /**
     * The parameter named preprocessActionsProvider takes a PreprocessActions instance, not a
     * Provider. Arguments reach the constructor in this same order, so any reordering of the
     * constructor must be copied here.
     */
    fun newInstance(bmwSdkRepository: BmwSdkRepository, cowClient: CowClient, userInGarraRioFlowProvider: GarraRioInteractor, preprocessActionsProvider: PreprocessActions, tokenPreprocessedStatusRepository: TokenPreprocessedStatusRepository, bmwSdkPermissionInteractor: BmwPermissionController, timeoutProvider: BmwTimeoutProvider, tracingDataJournal: TracingDataJournal, garraRioAuditLogger: GarraRioAuditLogger, ioScheduler: Scheduler, mainScheduler: Scheduler) = TokenPreprocessSupervisor(bmwSdkRepository, cowClient, userInGarraRioFlowProvider, preprocessActionsProvider, tokenPreprocessedStatusRepository, bmwSdkPermissionInteractor, timeoutProvider, tracingDataJournal, garraRioAuditLogger, ioScheduler, mainScheduler)
  }
}
