/*
 * Builds CowConnectionManager objects for dependency injection out of nine providers. Five
 * dependencies are resolved when get() runs. The environment, connectivity, driver state
 * repository and topic wrapper providers are instead wrapped with DoubleCheck.lazy and handed over
 * as Lazy values. Argument order is fixed: get(), create() and newInstance() must all list the
 * nine dependencies in the same order as the CowConnectionManager constructor.
 */
package cow.lifecycle.application

import android_base.AppIdentifiers
import bf.Lazy
import cf.DoubleCheck
import cf.Factory
import cow.CowFacade
import cow.TopicFactoryDataRepositoryWrapper
import ql.Provider
import vh.Environment
import yd.LocaleProvider

class CowConnectionManager_Factory(
  private val localeProvider: Provider<LocaleProvider>,
  private val cowFacade: Provider<CowFacade>,
  private val cowAnalytics: Provider<CowAnalytics>,
  private val environmentLazy: Provider<Environment>,
  private val cowConnectivity: Provider<CowConnectivity>,
  private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
  private val topicFactoryDataRepositoryWrapper: Provider<TopicFactoryDataRepositoryWrapper>,
  private val cowConnectionAttemptStateInteractor: Provider<CowConnectionAttemptStateInteractor>,
  private val appIdentifiers: Provider<AppIdentifiers>
) : Factory<CowConnectionManager> {
  /**
   * Each call builds a new manager. The four DoubleCheck.lazy wrappers are created fresh per call,
   * so resolved instances are not shared between managers through this factory.
   */
  override fun `get`(): CowConnectionManager = newInstance(
      localeProvider.get(),
      cowFacade.get(),
      cowAnalytics.get(),
      DoubleCheck.lazy(environmentLazy),
      DoubleCheck.lazy(cowConnectivity),
      DoubleCheck.lazy(cowDriverStateRepository),
      DoubleCheck.lazy(topicFactoryDataRepositoryWrapper),
      cowConnectionAttemptStateInteractor.get(),
      appIdentifiers.get()
  )

  companion object {
    // Only stores the providers. Nothing is resolved until get() is called on the returned
    // factory.
    @JvmStatic
    fun create(
      localeProvider: Provider<LocaleProvider>,
      cowFacade: Provider<CowFacade>,
      cowAnalytics: Provider<CowAnalytics>,
      environmentLazy: Provider<Environment>,
      cowConnectivity: Provider<CowConnectivity>,
      cowDriverStateRepository: Provider<CowDriverStateRepository>,
      topicFactoryDataRepositoryWrapper: Provider<TopicFactoryDataRepositoryWrapper>,
      cowConnectionAttemptStateInteractor: Provider<CowConnectionAttemptStateInteractor>,
      appIdentifiers: Provider<AppIdentifiers>
    ): CowConnectionManager_Factory = CowConnectionManager_Factory(
        localeProvider, cowFacade, cowAnalytics, environmentLazy, cowConnectivity,
        cowDriverStateRepository, topicFactoryDataRepositoryWrapper,
        cowConnectionAttemptStateInteractor, appIdentifiers
    )

    // Skips the providers and calls the constructor directly. Callers that already hold instances
    // or Lazy handles can use it.
    @JvmStatic
    fun newInstance(
      localeProvider: LocaleProvider,
      cowFacade: CowFacade,
      cowAnalytics: CowAnalytics,
      environmentLazy: Lazy<Environment>,
      cowConnectivity: Lazy<CowConnectivity>,
      cowDriverStateRepository: Lazy<CowDriverStateRepository>,
      topicFactoryDataRepositoryWrapper: Lazy<TopicFactoryDataRepositoryWrapper>,
      cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
      appIdentifiers: AppIdentifiers
    ): CowConnectionManager = CowConnectionManager(
        localeProvider, cowFacade, cowAnalytics, environmentLazy, cowConnectivity,
        cowDriverStateRepository, topicFactoryDataRepositoryWrapper,
        cowConnectionAttemptStateInteractor, appIdentifiers
    )
  }
}
