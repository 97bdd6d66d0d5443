package map.messaging.fullscreen.domain

import app.config.AnalyticsTracker
import app.config.FlagObserver
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import app.location2.CurrentLocationSource
import map.messaging.fullscreen.FullScreenMessageProvider
import map.messaging.fullscreen.dto.FullScreenMessageRepository
import marketing.InAppMessages
import javax.inject.Provider as a_2

/**
 * Builds a FullScreenMessageInteractor from seven lazily resolved dependencies. Holding the a_2
 * wrappers rather than instances defers every dependency lookup until get() is called.
 */
class FullScreenMessageInteractorFactory(
  private val fullScreenMessageProvider: a_2<FullScreenMessageProvider>,
  private val currentCityProvider: a_2<CurrentLocationSource>,
  private val analytics: a_2<AnalyticsTracker>,
  private val fullScreenMessageRepository: a_2<FullScreenMessageRepository>,
  private val onboardingInteractor: a_2<FlagObserver>,
  private val inAppMessages: a_2<InAppMessages>,
  private val scheduler: a_2<v_2>
) : e_2<FullScreenMessageInteractor> {
  /**
   * Each call resolves all seven wrappers again and constructs a new interactor, so callers should
   * not assume repeated calls return one shared instance.
   */
  override fun get(): FullScreenMessageInteractor {
    return newInstance(
        fullScreenMessageProvider.get(), currentCityProvider.get(), analytics.get(),
        fullScreenMessageRepository.get(), onboardingInteractor.get(), inAppMessages.get(),
        scheduler.get())
  }

  companion object {
    @JvmStatic
    fun create(
      fullScreenMessageProvider: a_2<FullScreenMessageProvider>,
      currentCityProvider: a_2<CurrentLocationSource>,
      analytics: a_2<AnalyticsTracker>,
      fullScreenMessageRepository: a_2<FullScreenMessageRepository>,
      onboardingInteractor: a_2<FlagObserver>,
      inAppMessages: a_2<InAppMessages>,
      scheduler: a_2<v_2>
    ): FullScreenMessageInteractorFactory {
      // Only wraps the given a_2 handles; nothing is resolved here, so it is cheap to call while
      // dependencies are still being assembled.
      return FullScreenMessageInteractorFactory(
          fullScreenMessageProvider, currentCityProvider, analytics,
          fullScreenMessageRepository, onboardingInteractor, inAppMessages, scheduler)
    }

    /**
     * Takes already resolved dependencies, for callers that build the interactor directly. The
     * argument order must match the FullScreenMessageInteractor constructor.
     */
    fun newInstance(
      fullScreenMessageProvider: FullScreenMessageProvider,
      currentCityProvider: CurrentLocationSource,
      analytics: AnalyticsTracker,
      fullScreenMessageRepository: FullScreenMessageRepository,
      onboardingInteractor: FlagObserver,
      inAppMessages: InAppMessages,
      scheduler: v_2
    ): FullScreenMessageInteractor {
      return FullScreenMessageInteractor(
          fullScreenMessageProvider, currentCityProvider, analytics, fullScreenMessageRepository,
          onboardingInteractor, inAppMessages, scheduler)
    }
  }
}
