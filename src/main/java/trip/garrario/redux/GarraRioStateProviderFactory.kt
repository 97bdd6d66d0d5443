/*
 * Supplies GarraRioStateProvider instances through Dagger's Factory contract. The factory keeps
 * one javax.inject.Provider per dependency and queries none of them until get() runs. get() then
 * passes the resolved TordaVan, legal text provider, epic, retry handler and scheduler to
 * newInstance, which calls the GarraRioStateProvider constructor. create() only wraps the five
 * providers in a factory, so calling it queries none of them.
 */
package trip.garrario.redux

import legal.LegalTextProvider
import trip.garrario.retry.GarraRioRetryHandler
import trip.model.TordaVan

/**
 * Each get() call resolves every Provider again, so a Provider that returns different objects
 * gives each GarraRioStateProvider different dependencies.
 */
class GarraRioStateProviderFactory(
  private val tordaVan: javax.inject.Provider<TordaVan>,
  private val legalTextProvider: javax.inject.Provider<LegalTextProvider>,
  private val garraRioDispatcher: javax.inject.Provider<GarraRioEpic>,
  private val retrySdkProvisioningMiddleware: javax.inject.Provider<GarraRioRetryHandler>,
  private val computationScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
) : dagger.internal.Factory<GarraRioStateProvider> {
  /**
   * Each call builds a new GarraRioStateProvider, pulling every dependency fresh from its
   * provider at that moment rather than at construction.
   */
  override fun get(): GarraRioStateProvider {
    return newInstance(
      tordaVan.get(),
      legalTextProvider.get(),
      garraRioDispatcher.get(),
      retrySdkProvisioningMiddleware.get(),
      computationScheduler.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(
      tordaVan: javax.inject.Provider<TordaVan>,
      legalTextProvider: javax.inject.Provider<LegalTextProvider>,
      garraRioDispatcher: javax.inject.Provider<GarraRioEpic>,
      retrySdkProvisioningMiddleware: javax.inject.Provider<GarraRioRetryHandler>,
      computationScheduler: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
    ): GarraRioStateProviderFactory {
      return GarraRioStateProviderFactory(
        tordaVan,
        legalTextProvider,
        garraRioDispatcher,
        retrySdkProvisioningMiddleware,
        computationScheduler
      )
    }

    /**
     * Builds the provider directly from already resolved dependencies, bypassing the javax.inject.Provider
     * wrappers; arguments keep the same order as the constructor.
     */
    fun newInstance(
      tordaVan: TordaVan,
      legalTextProvider: LegalTextProvider,
      garraRioDispatcher: GarraRioEpic,
      retrySdkProvisioningMiddleware: GarraRioRetryHandler,
      computationScheduler: io.reactivex.rxjava3.core.Scheduler
    ): GarraRioStateProvider {
      return GarraRioStateProvider(
        tordaVan,
        legalTextProvider,
        garraRioDispatcher,
        retrySdkProvisioningMiddleware,
        computationScheduler
      )
    }
  }
}
