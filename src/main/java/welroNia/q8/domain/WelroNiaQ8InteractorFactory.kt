/*
 * Supplies WelroNiaQ8Interactor instances through Dagger's Factory interface from seven Provider
 * dependencies. The call path is create, which wraps the providers in a factory, then get, which
 * unwraps each provider and passes the results to newInstance, which calls the interactor
 * constructor. The factory holds no state beyond the providers it was given.
 */
package welroNia.q8.domain

import app.fueling.q8.SkipInstructionStorage
import audit.AuditReporter
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import welroNia.q8.mvi.WelroNiaQ8Store
import welroNia.q8.mvi.creators.VoucherStatusActionCreator
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

/**
 * Holds providers rather than instances, so each get() resolves fresh dependencies and builds a
 * new interactor.
 */
class WelroNiaQ8InteractorFactory(
  private val shouldSkipInstructionRepository: Provider<SkipInstructionStorage>,
  private val voucherStatusActionCreator: Provider<VoucherStatusActionCreator>,
  private val store: Provider<WelroNiaQ8Store>,
  private val analytics: Provider<AnalyticsTracker>,
  private val auditSupervisor: Provider<AuditReporter>,
  private val screenFlow: Provider<Navigator2>,
  private val scheduler: Provider<Scheduler>
) : Factory<WelroNiaQ8Interactor> {
  override fun get(): WelroNiaQ8Interactor {
    // Argument order must match the interactor constructor; every collaborator is resolved from
    // its provider on each call.
    return newInstance(shouldSkipInstructionRepository.get(), voucherStatusActionCreator.get(), store.get(), analytics.get(), auditSupervisor.get(), screenFlow.get(), scheduler.get())
  }

  /**
   * The companion holds the two static entry points: one builds the factory from providers, the
   * other builds the interactor from ready instances.
   */
  companion object {
    @JvmStatic
    fun create(
      shouldSkipInstructionRepository: Provider<SkipInstructionStorage>,
      voucherStatusActionCreator: Provider<VoucherStatusActionCreator>,
      store: Provider<WelroNiaQ8Store>,
      analytics: Provider<AnalyticsTracker>,
      auditSupervisor: Provider<AuditReporter>,
      screenFlow: Provider<Navigator2>,
      scheduler: Provider<Scheduler>
    ): WelroNiaQ8InteractorFactory {
      // create only stores the providers; none of them is resolved until get is called.
      return WelroNiaQ8InteractorFactory(shouldSkipInstructionRepository, voucherStatusActionCreator, store, analytics, auditSupervisor, screenFlow, scheduler)
    }

    /**
     * Builds the interactor directly from resolved instances, bypassing the providers.
     */
    fun newInstance(
      shouldSkipInstructionRepository: SkipInstructionStorage,
      voucherStatusActionCreator: VoucherStatusActionCreator,
      store: WelroNiaQ8Store,
      analytics: AnalyticsTracker,
      auditSupervisor: AuditReporter,
      screenFlow: Navigator2,
      scheduler: Scheduler
    ): WelroNiaQ8Interactor {
      // The arguments are passed by position, so their order must match the constructor's
      // parameter order.
      return WelroNiaQ8Interactor(shouldSkipInstructionRepository, voucherStatusActionCreator, store, analytics, auditSupervisor, screenFlow, scheduler)
    }
  }
}
