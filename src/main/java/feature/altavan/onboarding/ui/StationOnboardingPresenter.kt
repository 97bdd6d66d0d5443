/*
 * Navigates to the onboarding destination when the interactor reports that onboarding is required.
 * onStart subscribes to the interactor state, keeps only OnboardingRequired values, observes them
 * on the main-thread scheduler and navigates. The subscription is registered for disposal under
 * "onStart", and onCreate disposes anything left over.
 */
package feature.altavan.onboarding.ui

import android_base.BaseActivity
import android_base.ActivityLifecycle.LifecycleHookBase
import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.core.Scheduler
import navigation2.Navigator2
import scopes.Injectable
import rx.extensions.mapNotNull
import rx.observers.subscribeStrictly
import app.onboarding.OnboardingLegalEntitiesInteractor
import app.onboarding.OnboardingState

@Injectable
class StationOnboardingPresenter(
    private val screenFlow: Navigator2,
    private val interactor: OnboardingLegalEntitiesInteractor,
    private val mainThreadScheduler: Scheduler
) : LifecycleHookBase() {

    override fun onCreate(context: BaseActivity) {
        disposeAll()
    }

    override fun onStart(context: BaseActivity) {
        interactor.state
            .mapNotNull { it as? OnboardingState.OnboardingRequired }
            .observeOn(mainThreadScheduler)
            .subscribeStrictly { navigateIfResumed(context, it) }
            .autoDispose("onStart")
    }

    private fun isResumed(context: BaseActivity) =
        context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun navigateIfResumed(context: BaseActivity, onboarding: OnboardingState.OnboardingRequired) {
        // States that arrive while the activity is started but not resumed are dropped, not
        // queued.
        if (isResumed(context)) {
            screenFlow.launch(Navigator2.Destination.BrireTec(onboarding.toStationBased()))
        }
    }
}
