/*
 * Dagger factory that builds PrivacyDataRepository. It wraps the legal entity provider in
 * DoubleCheck.lazy, so that provider is resolved once, on first use. DeepLinkResolver, by
 * contrast, is resolved at once on get.
 */
package privacy.state

import app.legalentity.LegalEntityProvider
import app.config.DeepLinkResolver
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory

class PrivacyDataRepositoryFactory(
  private val currentLegalEntityProvider: javax.inject.Provider<LegalEntityProvider>,
  private val environment: javax.inject.Provider<DeepLinkResolver>
) : Factory<PrivacyDataRepository> {
  /**
   * Each get call creates a new repository with its own Lazy wrapper.
   */
  override fun get(): PrivacyDataRepository = newInstance(DoubleCheck.lazy(currentLegalEntityProvider),
      environment.get())

  companion object {
    @JvmStatic
    fun create(
      currentLegalEntityProvider: javax.inject.Provider<LegalEntityProvider>,
      environment: javax.inject.Provider<DeepLinkResolver>
    ): PrivacyDataRepositoryFactory = PrivacyDataRepositoryFactory(currentLegalEntityProvider,
        environment)

    fun newInstance(currentLegalEntityProvider: Lazy<LegalEntityProvider>, environment:
        DeepLinkResolver): PrivacyDataRepository = PrivacyDataRepository(currentLegalEntityProvider,
        environment)
  }
}
