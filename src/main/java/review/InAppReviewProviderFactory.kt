/*
 * Builds InAppReviewProvider for dependency injection: get() resolves the preference wrapper,
 * CowFacade and IO scheduler from their Providers and passes them to provideInAppReviewProvider.
 * Each get() constructs a fresh instance, and that instance subscribes to failed results as soon
 * as it is built.
 */
package review

import io.reactivex.rxjava3.core.Scheduler
import cow.CowFacade
import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

public class InAppReviewProviderFactory(
  private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
  private val cowFacade: Provider<CowFacade>,
  private val ioScheduler: Provider<Scheduler>,
) : Factory<InAppReviewProvider> {
  override public fun `get`(): InAppReviewProvider =
      provideInAppReviewProvider(sharedPreferenceWrapper.get(), cowFacade.get(),
          ioScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
      cowFacade: Provider<CowFacade>,
      ioScheduler: Provider<Scheduler>,
    ): InAppReviewProviderFactory = InAppReviewProviderFactory(sharedPreferenceWrapper, cowFacade,
        ioScheduler)

    // Builds directly from already resolved dependencies, bypassing the Provider wrappers.
    public fun provideInAppReviewProvider(
      sharedPreferenceWrapper: SharedPreferenceWrapper,
      cowFacade: CowFacade,
      ioScheduler: Scheduler,
    ): InAppReviewProvider = InAppReviewProvider(sharedPreferenceWrapper, cowFacade, ioScheduler)
  }
}
