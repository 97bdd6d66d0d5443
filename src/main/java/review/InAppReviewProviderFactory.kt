package review

import io.reactivex.rxjava3.core.Scheduler
import cow.CowFacade
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.SharedPreferenceWrapper

/**
 * Factory for InAppReviewProvider; each get() builds a new instance that subscribes to failed
 * rental starts.
 */
public class InAppReviewProviderFactory(
  private val sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
  private val cowFacade: Provider3<CowFacade>,
  private val ioScheduler: Provider3<Scheduler>,
) : Factory2<InAppReviewProvider> {
  override public fun `get`(): InAppReviewProvider =
      provideInAppReviewProvider(sharedPreferenceWrapper.get(), cowFacade.get(),
          ioScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
      cowFacade: Provider3<CowFacade>,
      ioScheduler: Provider3<Scheduler>,
    ): InAppReviewProviderFactory = InAppReviewProviderFactory(sharedPreferenceWrapper, cowFacade,
        ioScheduler)

    // Constructing the provider starts its subscription at once, so each call adds another
    // listener that resets the counters.
    public fun provideInAppReviewProvider(
      sharedPreferenceWrapper: SharedPreferenceWrapper,
      cowFacade: CowFacade,
      ioScheduler: Scheduler,
    ): InAppReviewProvider = InAppReviewProvider(sharedPreferenceWrapper, cowFacade, ioScheduler)
  }
}
