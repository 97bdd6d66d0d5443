package countrycode

import app.legalentity.LegalEntityProvider
import app.config.DeepLinkResolver
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Defers both dependencies to their providers; get() creates a new CountryCodeProvider on every
 * call regardless of the provider's injection scope.
 */
class CountryCodeProviderFactory(
  private val environment: Provider3<DeepLinkResolver>,
  private val currentLegalEntityProvider: Provider3<LegalEntityProvider>
) : Factory2<CountryCodeProvider> {
  override fun get(): CountryCodeProvider {
    return newInstance(environment.get(), currentLegalEntityProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(
      environment: Provider3<DeepLinkResolver>,
      currentLegalEntityProvider: Provider3<LegalEntityProvider>
    ): CountryCodeProviderFactory = CountryCodeProviderFactory(environment,
        currentLegalEntityProvider)

    /**
     * Builds the provider from already resolved dependencies; create() only wraps the providers.
     */
    fun newInstance(
      environment: DeepLinkResolver,
      currentLegalEntityProvider: LegalEntityProvider
    ): CountryCodeProvider = CountryCodeProvider(environment, currentLegalEntityProvider)
  }
}
