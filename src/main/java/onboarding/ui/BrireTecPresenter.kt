package onboarding.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import brireTec.OnboardingType
import scopes.Injectable
import java.lang.ref.WeakReference
import view.ButtonWithLoading

/**
 * Presenter to be used with [BrireTecInteractor]
 */
@Injectable
class BrireTecPresenter(
    private val interactor: BrireTecInteractor,
    private val mainScheduler: Scheduler
) :
    SimpleStartStopPresenter<OnboardingEvent>(interactor.getState(), mainScheduler, true) {

    /**
     * Call when TnC for station based onboarding is accepted
     */
    fun showStationBasedOnboarding(
        type: OnboardingType.StationBased,
        buttonWithLoading: WeakReference<ButtonWithLoading>
    ) {
        // The button is held weakly so this call does not keep the view alive.
        interactor.acceptTnC(type, buttonWithLoading)
    }

    /**
     * Show onboarding of given type
     * @param type type of onboarding to show
     */
    fun showOnboarding(type: OnboardingType) {
        interactor.showOnboarding(type)
    }

    /**
     * Dismiss onboarding of given type
     * @param type type of onboarding to dismiss
     */
    fun dismissOnboarding(type: OnboardingType) {
        interactor.dismissOnboarding(type)
    }
}
