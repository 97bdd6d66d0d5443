package feature.altavan.onboarding.ui

import android_base.BaseActivity
import android_base.LifecycleHook
import androidx.lifecycle.Lifecycle
import fa.Scheduler
import Oe.Navigator2
import p8.Injectable
import rx.extensions.mapNotNull
import rx.observers.subscribeStrictly
import Xc.OnboardingLegalEntitiesInteractor
import Xc.OnboardingState

/**
 * Opens the generic onboarding screen whenever the interactor reports that onboarding is required.
 */
@Injectable
class StationOnboardingPresenter(
    private val screenFlow: Navigator2,
    private val interactor: OnboardingLegalEntitiesInteractor,
    private val mainThreadScheduler: Scheduler
) : LifecycleHook.Base() {

    override fun onCreate(context: BaseActivity) {
        // Drops any subscriptions still held from an earlier run before a new start.
        disposeAll()
    }

    override fun onStart(context: BaseActivity) {
        autoDispose(
            interactor.state
                .mapNotNull { it as? OnboardingState.Required }
                .observeOn(mainThreadScheduler)
                .subscribeStrictly { navigateIfResumed(context, it) },
            "onStart"
        )
    }

    private fun isResumed(context: BaseActivity) =
        context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Navigation happens only while the activity is at least resumed; a Required state that
     * arrives earlier is ignored, not queued.
     */
    private fun navigateIfResumed(context: BaseActivity, onboarding: OnboardingState.Required) {
        if (isResumed(context)) {
            screenFlow.launch(Navigator2.Destination.BrireTec(onboarding.toStationBased()))
        }
    }
}
