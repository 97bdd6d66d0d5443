package onboarding.hint

import concurrency.Scheduler
import factories.Factory2
import providers.Provider3

/**
 * Factory for the hint presenter; each get() call builds a new OnboardingHintPresenter from
 * freshly pulled providers.
 */
class HintPresenterProvider(private val viewModel: Provider3<OnboardingHintViewModel>, private val mainThread: Provider3<Scheduler>) : Factory2<OnboardingHintPresenter> {
  override fun get(): OnboardingHintPresenter {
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
        mainThread: Scheduler): OnboardingHintPresenter {
      return OnboardingHintPresenter(viewModel, mainThread)
    }
  }
}
