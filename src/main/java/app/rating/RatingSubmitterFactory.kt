/*
 * Dependency injection factory for RatingSubmitter. get pulls a CleanlinessApi and an
 * AuthenticatedCallWrapper from their providers on every call and passes them to createSubmitter,
 * which builds a new submitter. The static create only stores the providers.
 */
package app.rating

import api.CleanlinessApi
import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory
import javax.inject.Provider

class RatingSubmitterFactory(
    private val cleanlinessApiProvider: Provider<CleanlinessApi>,
    private val authenticatedCallWrapperProvider: Provider<AuthenticatedCallWrapper>
) : Factory<RatingSubmitter> {
  companion object {
    @JvmStatic
    fun create(cleanlinessApiProvider: Provider<CleanlinessApi>,
        authenticatedCallWrapperProvider: Provider<AuthenticatedCallWrapper>):
        RatingSubmitterFactory = RatingSubmitterFactory(cleanlinessApiProvider, authenticatedCallWrapperProvider)

    /**
     * Builds a submitter from ready instances without providers; since it is not JvmStatic, Java
     * reaches it through Companion.
     */
    fun createSubmitter(cleanlinessApi: CleanlinessApi, authenticatedCallWrapper: AuthenticatedCallWrapper): RatingSubmitter =
        RatingSubmitter(cleanlinessApi = cleanlinessApi, authenticatedCallWrapper = authenticatedCallWrapper)
  }

  override fun get(): RatingSubmitter = createSubmitter(
      cleanlinessApi = cleanlinessApiProvider.get(),
      authenticatedCallWrapper = authenticatedCallWrapperProvider.get()
  )
}
