package app.rating

import api.CleanlinessApi
import communication.net.AuthenticatedCallWrapper
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Each get builds a new RatingSubmitter from dependencies fetched from the providers at that
 * moment.
 */
class RatingSubmitterFactory(
    private val cleanlinessApiProvider: Provider3<CleanlinessApi>,
    private val authenticatedCallWrapperProvider: Provider3<AuthenticatedCallWrapper>
) : Factory2<RatingSubmitter> {
  companion object {
    @JvmStatic
    fun create(cleanlinessApiProvider: Provider3<CleanlinessApi>,
        authenticatedCallWrapperProvider: Provider3<AuthenticatedCallWrapper>):
        RatingSubmitterFactory = RatingSubmitterFactory(cleanlinessApiProvider, authenticatedCallWrapperProvider)

    /**
     * Builds a submitter directly from ready instances, without going through providers.
     */
    fun createSubmitter(cleanlinessApi: CleanlinessApi, authenticatedCallWrapper: AuthenticatedCallWrapper): RatingSubmitter =
        RatingSubmitter(cleanlinessApi = cleanlinessApi, authenticatedCallWrapper = authenticatedCallWrapper)
  }

  override fun get(): RatingSubmitter = createSubmitter(
      cleanlinessApi = cleanlinessApiProvider.get(),
      authenticatedCallWrapper = authenticatedCallWrapperProvider.get()
  )
}
