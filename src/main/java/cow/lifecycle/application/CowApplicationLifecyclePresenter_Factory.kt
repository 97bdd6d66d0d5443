/*
 * Builds CowApplicationLifecyclePresenter instances from twelve injected providers. The class
 * holds the providers, and get() asks each one for a value and passes the results, in constructor
 * order, to newInstance, which calls the presenter constructor directly. create wraps a given set
 * of providers in a new factory, while newInstance lets a caller skip providers and supply ready
 * values. The argument order must match across the fields, create, newInstance and the presenter
 * constructor, because all twelve are passed by position.
 */
package cow.lifecycle.application

import a.AuthToken

import account.JwtPayload

import connectivity.NetworkConnectivity

import cow.client.CowClient

import cf.Factory

import ot.UsageCorrelationId

import pt.LoggedIn

import ql.Provider

import rt.CurrentCity

class CowApplicationLifecyclePresenter_Factory(
  private val cowListener: Provider<CowListener>,
  private val cowConnectionManager: Provider<CowConnectionManager>,
  private val currentCityProvider: Provider<CurrentCity>,
  private val loggedIn: Provider<LoggedIn>,
  private val authTokenProvider: Provider<AuthToken>,
  private val cowClient: Provider<CowClient>,
  private val cowAnalytics: Provider<CowAnalytics>,
  private val cowConnectivity: Provider<CowConnectivity>,
  private val jwtPayloadProvider: Provider<JwtPayload>,
  private val networkConnectivityProvider: Provider<NetworkConnectivity>,
  private val cowConnectionAttemptStateInteractor: Provider<CowConnectionAttemptStateInteractor>,
  private val usageCorrelationIdProvider: Provider<UsageCorrelationId>,
) : Factory<CowApplicationLifecyclePresenter> {
  /**
   * Providers are resolved here rather than when the factory is built, so each call to get() reads
   * every provider afresh and hands the presenter whatever they return at that moment.
   */
  override fun get(): CowApplicationLifecyclePresenter = newInstance(
      cowListener.get(),
      cowConnectionManager.get(),
      currentCityProvider.get(),
      loggedIn.get(),
      authTokenProvider.get(),
      cowClient.get(),
      cowAnalytics.get(),
      cowConnectivity.get(),
      jwtPayloadProvider.get(),
      networkConnectivityProvider.get(),
      cowConnectionAttemptStateInteractor.get(),
      usageCorrelationIdProvider.get(),
  )

  companion object {
    // Only stores the providers, and none is resolved until get() runs, so the factory can be
    // created before its dependencies are available.
    @JvmStatic
    fun create(
      cowListener: Provider<CowListener>,
      cowConnectionManager: Provider<CowConnectionManager>,
      currentCityProvider: Provider<CurrentCity>,
      loggedIn: Provider<LoggedIn>,
      authTokenProvider: Provider<AuthToken>,
      cowClient: Provider<CowClient>,
      cowAnalytics: Provider<CowAnalytics>,
      cowConnectivity: Provider<CowConnectivity>,
      jwtPayloadProvider: Provider<JwtPayload>,
      networkConnectivityProvider: Provider<NetworkConnectivity>,
      cowConnectionAttemptStateInteractor: Provider<CowConnectionAttemptStateInteractor>,
      usageCorrelationIdProvider: Provider<UsageCorrelationId>,
    ): CowApplicationLifecyclePresenter_Factory = CowApplicationLifecyclePresenter_Factory(
        cowListener,
        cowConnectionManager,
        currentCityProvider,
        loggedIn,
        authTokenProvider,
        cowClient,
        cowAnalytics,
        cowConnectivity,
        jwtPayloadProvider,
        networkConnectivityProvider,
        cowConnectionAttemptStateInteractor,
        usageCorrelationIdProvider,
    )

    // The parameters keep the provider-style names of the fields but take already-resolved values
    // here, for example a CurrentCity rather than a Provider of one.
    @JvmStatic
    fun newInstance(
      cowListener: CowListener,
      cowConnectionManager: CowConnectionManager,
      currentCityProvider: CurrentCity,
      loggedIn: LoggedIn,
      authTokenProvider: AuthToken,
      cowClient: CowClient,
      cowAnalytics: CowAnalytics,
      cowConnectivity: CowConnectivity,
      jwtPayloadProvider: JwtPayload,
      networkConnectivityProvider: NetworkConnectivity,
      cowConnectionAttemptStateInteractor: CowConnectionAttemptStateInteractor,
      usageCorrelationIdProvider: UsageCorrelationId,
    ): CowApplicationLifecyclePresenter = CowApplicationLifecyclePresenter(
        cowListener,
        cowConnectionManager,
        currentCityProvider,
        loggedIn,
        authTokenProvider,
        cowClient,
        cowAnalytics,
        cowConnectivity,
        jwtPayloadProvider,
        networkConnectivityProvider,
        cowConnectionAttemptStateInteractor,
        usageCorrelationIdProvider,
    )
  }
}
