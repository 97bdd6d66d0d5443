/*
 * Supplies OnboardingProgressHintPresenter instances to dependency injection, taking the view
 * model and the main-thread scheduler from their providers only when get() is called.
 */
package onboarding.hint

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

class HintPresenterProvider(private val viewModel: Provider<OnboardingHintViewModel>, private val mainThread: Provider<Scheduler>) : dagger.internal.Factory<OnboardingProgressHintPresenter> {
  override fun get(): OnboardingProgressHintPresenter {
    // Each call builds a new presenter and nothing is cached here, so any reuse depends on the
    // caller.
    return createPresenter(viewModel.get(), mainThread.get())
  }

  companion object Factory {
    @JvmStatic
    fun create(viewModel: Provider<OnboardingHintViewModel>, mainThread: Provider<Scheduler>): HintPresenterProvider {
      return HintPresenterProvider(viewModel, mainThread)
    }

    fun createPresenter(viewModel: OnboardingHintViewModel,
        mainThread: Scheduler): OnboardingProgressHintPresenter {
      return OnboardingProgressHintPresenter(viewModel, mainThread)
    }
  }
}
