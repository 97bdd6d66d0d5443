/*
 * Builds CowClient objects for the injection graph from fourteen providers. get() resolves most
 * providers right away, but wraps the GarraRioLogger and InAppReviewProvider providers in
 * DoubleCheck.lazy, so those two are resolved only when the client first asks for them. The
 * companion's create builds the factory from providers. Its newInstance, which get() also calls,
 * builds a CowClient from ready values. Arguments pass by position through all three, so their
 * order must match the CowClient constructor.
 */
package cow.client

import bf.Lazy
import cf.DoubleCheck
import cf.Factory
import communication.api.authenticated.DeviceIdProvider
import cow.CowFacade
import cow.lifecycle.application.CowAnalytics
import cow.lifecycle.application.CowConnectivity
import cow.lifecycle.application.CowDriverStateRepository
import cow.lifecycle.application.CowPreconditions
import diagnostics.DiagnosticFlagsProvider
import ot.BuildSeriesCatalog
import ql.Provider
import review.InAppReviewProvider
import shared.KeycloakAnalytics
import vk.Scheduler

/**
 * The fields hold providers, not instances, so nothing is resolved when the factory is built; each
 * dependency is fetched inside get(). The three Scheduler providers share one type, so swapping
 * the new-thread, computation and main-thread ones would still compile but hand the client the
 * wrong threads.
 */
public class CowClient_Factory(
  private val cowFacade: Provider<CowFacade>,
  private val cowPreconditions: Provider<CowPreconditions>,
  private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
  private val cowConnectivity: Provider<CowConnectivity>,
  private val cowAnalytics: Provider<CowAnalytics>,
  private val garraRioLogger: Provider<GarraRioLogger>,
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
  private val inAppReviewProvider: Provider<InAppReviewProvider>,
  private val buildSeriesCatalog: Provider<BuildSeriesCatalog>,
  private val keycloakAnalytics: Provider<KeycloakAnalytics>,
  private val deviceIdProvider: Provider<DeviceIdProvider>,
  private val newThreadScheduler: Provider<Scheduler>,
  private val computationScheduler: Provider<Scheduler>,
  private val mainThreadScheduler: Provider<Scheduler>,
) : Factory<CowClient> {
  /**
   * Each call makes a new CowClient and two new Lazy wrappers, so every client has its own lazy
   * logger and review provider. It does not share them with other clients.
   */
  public override fun `get`(): CowClient = newInstance(
      cowFacade.get(),
      cowPreconditions.get(),
      cowDriverStateRepository.get(),
      cowConnectivity.get(),
      cowAnalytics.get(),
      DoubleCheck.lazy(garraRioLogger),
      diagnosticFlagsProvider.get(),
      DoubleCheck.lazy(inAppReviewProvider),
      buildSeriesCatalog.get(),
      keycloakAnalytics.get(),
      deviceIdProvider.get(),
      newThreadScheduler.get(),
      computationScheduler.get(),
      mainThreadScheduler.get(),
  )

  /**
   * The companion lets generated or Java code build the factory or a client without an instance of
   * this class.
   */
  public companion object {
    // @JvmStatic exposes create as a static method to Java callers, who would otherwise go through
    // Companion.
    @JvmStatic
    public fun create(
      cowFacade: Provider<CowFacade>,
      cowPreconditions: Provider<CowPreconditions>,
      cowDriverStateRepository: Provider<CowDriverStateRepository>,
      cowConnectivity: Provider<CowConnectivity>,
      cowAnalytics: Provider<CowAnalytics>,
      garraRioLogger: Provider<GarraRioLogger>,
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
      inAppReviewProvider: Provider<InAppReviewProvider>,
      buildSeriesCatalog: Provider<BuildSeriesCatalog>,
      keycloakAnalytics: Provider<KeycloakAnalytics>,
      deviceIdProvider: Provider<DeviceIdProvider>,
      newThreadScheduler: Provider<Scheduler>,
      computationScheduler: Provider<Scheduler>,
      mainThreadScheduler: Provider<Scheduler>,
    ): CowClient_Factory = CowClient_Factory(
        cowFacade,
        cowPreconditions,
        cowDriverStateRepository,
        cowConnectivity,
        cowAnalytics,
        garraRioLogger,
        diagnosticFlagsProvider,
        inAppReviewProvider,
        buildSeriesCatalog,
        keycloakAnalytics,
        deviceIdProvider,
        newThreadScheduler,
        computationScheduler,
        mainThreadScheduler,
    )

    // Unlike get(), this takes finished values and already-wrapped Lazy instances, so code outside
    // the graph can build a CowClient with its own dependencies.
    @JvmStatic
    public fun newInstance(
      cowFacade: CowFacade,
      cowPreconditions: CowPreconditions,
      cowDriverStateRepository: CowDriverStateRepository,
      cowConnectivity: CowConnectivity,
      cowAnalytics: CowAnalytics,
      garraRioLogger: Lazy<GarraRioLogger>,
      diagnosticFlagsProvider: DiagnosticFlagsProvider,
      inAppReviewProvider: Lazy<InAppReviewProvider>,
      buildSeriesCatalog: BuildSeriesCatalog,
      keycloakAnalytics: KeycloakAnalytics,
      deviceIdProvider: DeviceIdProvider,
      newThreadScheduler: Scheduler,
      computationScheduler: Scheduler,
      mainThreadScheduler: Scheduler,
    ): CowClient = CowClient(
        cowFacade,
        cowPreconditions,
        cowDriverStateRepository,
        cowConnectivity,
        cowAnalytics,
        garraRioLogger,
        diagnosticFlagsProvider,
        inAppReviewProvider,
        buildSeriesCatalog,
        keycloakAnalytics,
        deviceIdProvider,
        newThreadScheduler,
        computationScheduler,
        mainThreadScheduler,
    )
  }
}
