/*
 * Builds InAppReviewInteractor for dependency injection: get() resolves the analytics tracker,
 * preference wrapper and review provider from their Providers at call time and hands them to
 * provideInteractor. create only wraps the three Providers, so none is resolved until get() runs.
 * Each get() call constructs a new interactor.
 */
package review

import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

public class InAppReviewInteractorFactory(
  private val analytics: Provider<AnalyticsTracker>,
  private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
  private val inAppReviewProvider: Provider<InAppReviewProvider>,
) : Factory<InAppReviewInteractor> {
  override public fun `get`(): InAppReviewInteractor =
      provideInteractor(analytics.get(), sharedPreferenceWrapper.get(),
          inAppReviewProvider.get())

  public companion object {
    // Static so Java callers can call create on the class without going through Companion.
    @JvmStatic
    public fun create(
      analytics: Provider<AnalyticsTracker>,
      sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
      inAppReviewProvider: Provider<InAppReviewProvider>,
    ): InAppReviewInteractorFactory = InAppReviewInteractorFactory(analytics,
        sharedPreferenceWrapper, inAppReviewProvider)

    // Builds the interactor from concrete dependencies without going through the Provider
    // wrappers.
    public fun provideInteractor(
      analytics: AnalyticsTracker,
      sharedPreferenceWrapper: SharedPreferenceWrapper,
      inAppReviewProvider: InAppReviewProvider,
    ): InAppReviewInteractor = InAppReviewInteractor(analytics, sharedPreferenceWrapper,
        inAppReviewProvider)
  }
}
