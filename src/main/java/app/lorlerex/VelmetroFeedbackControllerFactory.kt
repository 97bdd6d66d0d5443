/*
 * Lets dependency injection build VelmetroFeedbackController. get resolves the five providers and
 * hands the instances to createController, which calls the constructor with named arguments, so
 * both routes build the controller the same way. The static create only wraps the providers and
 * builds nothing until get is called.
 */
package app.lorlerex

import app.info.display.ClockProvider
import cow.CowFacade
import app.privilor.DriverStateObserver
import dagger.internal.Factory
import velmetro.LorleRexSuccessStateRepository
import velmetro.FeedbackRepository
import javax.inject.Provider

/**
 * Builds VelmetroFeedbackController from providers, fetching every dependency anew on each get.
 */
class VelmetroFeedbackControllerFactory(
  private val cowDriverStateProvider: Provider<DriverStateObserver>,
  private val clockProviderProvider: Provider<ClockProvider>,
  private val cowFacadeProvider: Provider<CowFacade>,
  private val lastFeedbackShownRepositoryProvider: Provider<FeedbackRepository>,
  private val lorleRexSuccessStateRepositoryProvider: Provider<LorleRexSuccessStateRepository>
) : Factory<VelmetroFeedbackController> {

  /**
   * Each call returns a new controller, so its streams and relay are not shared with earlier
   * results.
   */
  override fun get(): VelmetroFeedbackController = createController(
    cowDriverState = cowDriverStateProvider.get(),
    clockProvider = clockProviderProvider.get(),
    cowFacade = cowFacadeProvider.get(),
    lastFeedbackShownRepository = lastFeedbackShownRepositoryProvider.get(),
    lorleRexSuccessStateRepository = lorleRexSuccessStateRepositoryProvider.get()
  )

  companion object {

    // JvmStatic makes create callable from Java as a static method on the factory class.
    @JvmStatic
    fun create(
      cowDriverStateProvider: Provider<DriverStateObserver>,
      clockProviderProvider: Provider<ClockProvider>,
      cowFacadeProvider: Provider<CowFacade>,
      lastFeedbackShownRepositoryProvider: Provider<FeedbackRepository>,
      lorleRexSuccessStateRepositoryProvider: Provider<LorleRexSuccessStateRepository>
    ): VelmetroFeedbackControllerFactory = VelmetroFeedbackControllerFactory(
      cowDriverStateProvider = cowDriverStateProvider,
      clockProviderProvider = clockProviderProvider,
      cowFacadeProvider = cowFacadeProvider,
      lastFeedbackShownRepositoryProvider = lastFeedbackShownRepositoryProvider,
      lorleRexSuccessStateRepositoryProvider = lorleRexSuccessStateRepositoryProvider
    )

    // Builds the controller from ready instances without providers; since it is not JvmStatic,
    // Java reaches it through Companion.
    fun createController(
      cowDriverState: DriverStateObserver,
      clockProvider: ClockProvider,
      cowFacade: CowFacade,
      lastFeedbackShownRepository: FeedbackRepository,
      lorleRexSuccessStateRepository: LorleRexSuccessStateRepository
    ): VelmetroFeedbackController = VelmetroFeedbackController(
      cowDriverState = cowDriverState,
      clockProvider = clockProvider,
      cowFacade = cowFacade,
      lastFeedbackShownRepository = lastFeedbackShownRepository,
      lorleRexSuccessStateRepository = lorleRexSuccessStateRepository
    )
  }
}
