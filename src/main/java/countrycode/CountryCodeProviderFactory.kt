/*
 * A Dagger-style factory for CountryCodeProvider. create only wraps the two Provider instances,
 * and get() resolves them afresh on each call and passes them to newInstance.
 */
package countrycode

import app.legalentity.LegalEntityProvider
import app.config.DeepLinkResolver
import dagger.internal.Factory
import javax.inject.Provider

class CountryCodeProviderFactory(
  private val environment: Provider<DeepLinkResolver>,
  private val currentLegalEntityProvider: Provider<LegalEntityProvider>
) : Factory<CountryCodeProvider> {
  /**
   * Each call to get() builds a new CountryCodeProvider, so nothing is cached here.
   */
  override fun get(): CountryCodeProvider {
    return newInstance(environment.get(), currentLegalEntityProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      environment: Provider<DeepLinkResolver>,
      currentLegalEntityProvider: Provider<LegalEntityProvider>
    ): CountryCodeProviderFactory = CountryCodeProviderFactory(environment,
        currentLegalEntityProvider)

    fun newInstance(
      environment: DeepLinkResolver,
      currentLegalEntityProvider: LegalEntityProvider
    ): CountryCodeProvider = CountryCodeProvider(environment, currentLegalEntityProvider)
  }
}
