package review

import app.config.AnalyticsTracker
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.SharedPreferenceWrapper

/**
 * Factory that builds an InAppReviewInteractor from lazily resolved dependencies.
 */
public class InAppReviewInteractorFactory(
  private val analytics: Provider3<AnalyticsTracker>,
  private val sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
  private val inAppReviewProvider: Provider3<InAppReviewProvider>,
) : Factory2<InAppReviewInteractor> {
  /**
   * A new interactor is created on every call; only the dependencies come from the providers.
   */
  override public fun `get`(): InAppReviewInteractor =
      provideInteractor(analytics.get(), sharedPreferenceWrapper.get(),
          inAppReviewProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      analytics: Provider3<AnalyticsTracker>,
      sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
      inAppReviewProvider: Provider3<InAppReviewProvider>,
    ): InAppReviewInteractorFactory = InAppReviewInteractorFactory(analytics,
        sharedPreferenceWrapper, inAppReviewProvider)

    // Builds the interactor from concrete dependencies without going through the Provider3
    // wrappers.
    public fun provideInteractor(
      analytics: AnalyticsTracker,
      sharedPreferenceWrapper: SharedPreferenceWrapper,
      inAppReviewProvider: InAppReviewProvider,
    ): InAppReviewInteractor = InAppReviewInteractor(analytics, sharedPreferenceWrapper,
        inAppReviewProvider)
  }
}
