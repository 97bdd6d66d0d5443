package onboarding.hint

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Factory for the hint presenter; each get() call builds a new OnboardingHintPresenter from
 * freshly pulled providers.
 */
class HintPresenterProvider(private val viewModel: Provider3<OnboardingHintViewModel>, private val mainThread: Provider3<Scheduler>) : Factory2<OnboardingProgressHintPresenter> {
  override fun get(): OnboardingProgressHintPresenter {
    return createPresenter(viewModel.get(), mainThread.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(viewModel: Provider3<OnboardingHintViewModel>, mainThread: Provider3<Scheduler>): HintPresenterProvider {
      return HintPresenterProvider(viewModel, mainThread)
    }

    /**
     * Builds the presenter directly from already resolved dependencies, bypassing the providers.
     */
    fun createPresenter(viewModel: OnboardingHintViewModel,
        mainThread: Scheduler): OnboardingProgressHintPresenter {
      return OnboardingProgressHintPresenter(viewModel, mainThread)
    }
  }
}
