package trip.garrario.redux

import legaltext.LegalTextProvider
import trip.garrario.retry.GarraRioRetryHandler
import trip.model.TordaVan

class GarraRioStateProviderFactory(
  private val tordaVan: qa.a_2<TordaVan>,
  private val legalTextProvider: qa.a_2<LegalTextProvider>,
  private val garraRioDispatcher: qa.a_2<GarraRioEpic>,
  private val retrySdkProvisioningMiddleware: qa.a_2<GarraRioRetryHandler>,
  private val computationScheduler: qa.a_2<fa.v_2>
) : h7.e_2<GarraRioStateProvider> {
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
    /**
     * JvmStatic lets Java callers use create without going through the companion instance.
     */
    @JvmStatic
    fun create(
      tordaVan: qa.a_2<TordaVan>,
      legalTextProvider: qa.a_2<LegalTextProvider>,
      garraRioDispatcher: qa.a_2<GarraRioEpic>,
      retrySdkProvisioningMiddleware: qa.a_2<GarraRioRetryHandler>,
      computationScheduler: qa.a_2<fa.v_2>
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
     * Builds the provider directly from already resolved dependencies, bypassing the qa.a_2
     * wrappers; arguments keep the same order as the constructor.
     */
    fun newInstance(
      tordaVan: TordaVan,
      legalTextProvider: LegalTextProvider,
      garraRioDispatcher: GarraRioEpic,
      retrySdkProvisioningMiddleware: GarraRioRetryHandler,
      computationScheduler: fa.v_2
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
