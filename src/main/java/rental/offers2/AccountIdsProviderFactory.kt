/*
 * Creates AccountIdsProvider instances for Dagger. get pulls each dependency from its Provider and
 * passes it to newInstance, which calls the constructor directly.
 */
package rental.offers2

import app.webview.login.LoginStateObservable
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient

class AccountIdsProviderFactory(
  private val flexPriceApiClient: javax.inject.Provider<AuthenticatedFlexPriceApiClient>,
  private val loggedIn: javax.inject.Provider<LoginStateObservable>
) : dagger.internal.Factory<AccountIdsProvider> {
  override fun `get`(): AccountIdsProvider {
    // Each call to get builds a new AccountIdsProvider and pulls fresh values from both Providers.
    return newInstance(flexPriceApiClient.`get`(), loggedIn.`get`())
  }

  companion object {
    @JvmStatic
    fun create(
      flexPriceApiClient: javax.inject.Provider<AuthenticatedFlexPriceApiClient>,
      loggedIn: javax.inject.Provider<LoginStateObservable>
    ): AccountIdsProviderFactory = AccountIdsProviderFactory(flexPriceApiClient, loggedIn)

    /**
     * This can be used without Providers when both dependencies are already at hand.
     */
    fun newInstance(flexPriceApiClient: AuthenticatedFlexPriceApiClient, loggedIn: LoginStateObservable):
        AccountIdsProvider = AccountIdsProvider(flexPriceApiClient, loggedIn)
  }
}
