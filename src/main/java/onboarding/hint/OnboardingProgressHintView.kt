/*
 * Shows onboarding progress as a rounded, raised panel with a step progress bar, a count text and
 * a button that opens the onboarding web view screen. Outside edit mode, creation injects the
 * presenter and binds the view to lifecycle callbacks. onStart starts the presenter with this
 * view, onStop stops it, and updateState draws each hint.
 */
package onboarding.hint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.OnboardingProgressHintBinding
import feature.reggie_onboarding.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import onboarding.webview.ui.ReggieOnboardingWebviewActivity
import scopes.InjectableMarker
import view.RoundedCornerOutlineProvider
import view.setThrottledOnClickListener

class OnboardingProgressHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<ReggieOnBoardingHint> {

    /**
     * Assigned by the member injector during init and left unset in edit mode.
     */
    lateinit var presenter: OnboardingProgressHintPresenter

    private val viewBinding = OnboardingProgressHintBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // In the layout editor only the inflated layout is shown, and injection, lifecycle
        // binding, styling and the click handler are skipped.
        if (!isInEditMode) {
            // Injects before binding, so the presenter is set before any lifecycle callback can
            // reach onStart.
            AnvilInjectorHolder.injector(this, OnboardingProgressHintView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)

            outlineProvider = RoundedCornerOutlineProvider(cornerRadiusResourceId = R.dimen.onboarding_progress_hint_corner_radius)
            elevation = resources.getDimensionPixelSize(R.dimen.onboarding_progress_hint_elevation).toFloat()
            viewBinding.completeProfileButton.setThrottledOnClickListener {
                context.startActivity(ReggieOnboardingWebviewActivity.createIntent(context))
            }
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: ReggieOnBoardingHint) {
        viewBinding.progressBar.setSteps(state.steps)
        // Example: a hint with 2 of 4 steps completed fills the string's two arguments with "2"
        // and "4", passed as strings.
        viewBinding.progressText.text = context.resources.getString(R.string.onboarding_progress_hint_steps, state.completedStepsCount.toString(), state.stepsCount.toString())
    }
}
