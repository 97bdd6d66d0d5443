/*
 * Passes the view model's hint stream and scheduler to the base presenter with duplicate filtering
 * on, and hints compare by value.
 */
package onboarding.hint

import framework.SimpleStartStopPresenter
import io.reactivex.rxjava3.core.Scheduler

class OnboardingProgressHintPresenter(
    viewModel: OnboardingHintViewModel,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<ReggieOnBoardingHint>(
    viewModel.state,
    mainThread,
    filterDuplicates = true
)
