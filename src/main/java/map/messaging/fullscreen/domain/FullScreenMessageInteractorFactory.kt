/*
 * Turns dependency-injection Provider handles into FullScreenMessageInteractor instances in two
 * steps. create() only stores the handles. get() resolves each handle and passes the resulting
 * instances to newInstance(), which calls the interactor constructor directly. Because
 * newInstance() is a separate function, code that already holds concrete dependencies can build
 * the interactor without any Provider wrappers.
 */
package map.messaging.fullscreen.domain

import app.config.AnalyticsTracker
import app.config.FlagObserver
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import app.location2.CurrentLocationSource
import map.messaging.fullscreen.FullScreenMessageProvider
import map.messaging.fullscreen.dto.FullScreenMessageRepository
import marketing.InAppMessages
import javax.inject.Provider

/**
 * Builds a FullScreenMessageInteractor from seven lazily resolved dependencies. Holding the Provider
 * wrappers rather than instances defers every dependency lookup until get() is called.
 */
class FullScreenMessageInteractorFactory(
  private val fullScreenMessageProvider: Provider<FullScreenMessageProvider>,
  private val currentCityProvider: Provider<CurrentLocationSource>,
  private val analytics: Provider<AnalyticsTracker>,
  private val fullScreenMessageRepository: Provider<FullScreenMessageRepository>,
  private val onboardingInteractor: Provider<FlagObserver>,
  private val inAppMessages: Provider<InAppMessages>,
  private val scheduler: Provider<Scheduler>
) : Factory<FullScreenMessageInteractor> {
  /**
   * Every call resolves all seven providers again and constructs a new interactor. Whether the
   * dependencies are shared between interactors therefore depends on how each Provider is scoped,
   * not on this factory.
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
      fullScreenMessageProvider: Provider<FullScreenMessageProvider>,
      currentCityProvider: Provider<CurrentLocationSource>,
      analytics: Provider<AnalyticsTracker>,
      fullScreenMessageRepository: Provider<FullScreenMessageRepository>,
      onboardingInteractor: Provider<FlagObserver>,
      inAppMessages: Provider<InAppMessages>,
      scheduler: Provider<Scheduler>
    ): FullScreenMessageInteractorFactory {
      // Only wraps the given Provider handles; nothing is resolved here, so it is cheap to call while
      // dependencies are still being assembled.
      return FullScreenMessageInteractorFactory(
          fullScreenMessageProvider, currentCityProvider, analytics,
          fullScreenMessageRepository, onboardingInteractor, inAppMessages, scheduler)
    }

    /**
     * Arguments are passed by position in the constructor's parameter order. Several parameter
     * names differ from their types, for example currentCityProvider holds a
     * CurrentLocationSource, so match arguments by type when reordering or adding one.
     */
    fun newInstance(
      fullScreenMessageProvider: FullScreenMessageProvider,
      currentCityProvider: CurrentLocationSource,
      analytics: AnalyticsTracker,
      fullScreenMessageRepository: FullScreenMessageRepository,
      onboardingInteractor: FlagObserver,
      inAppMessages: InAppMessages,
      scheduler: Scheduler
    ): FullScreenMessageInteractor {
      return FullScreenMessageInteractor(
          fullScreenMessageProvider, currentCityProvider, analytics, fullScreenMessageRepository,
          onboardingInteractor, inAppMessages, scheduler)
    }
  }
}
