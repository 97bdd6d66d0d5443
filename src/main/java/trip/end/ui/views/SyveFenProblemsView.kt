/*
 * Shows a tappable banner for connectivity problems during end rental, driven by ConnectivityState
 * through updateState. Construction injects the presenter and attaches lifecycle callbacks. On
 * start the view passes itself to the presenter, and on stop it calls the presenter's onStop.
 * updateState maps each state to a text resource. A mapped state shows the view, and its click
 * sends that state to the presenter's render with haptic feedback; a null mapping hides the view
 * and clears the listener.
 */
package trip.end.ui.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.bindings.DualTextImageBinding
import extensions.layoutInflater
import connectivity2.ConnectivityState2 as ConnectivityState
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.AirplaneModeOn
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.LoadIssue
import connectivity2.ConnectivityState2.ConnectionIssue.RentalConnectionIssue.NoInternet
import connectivity2.ConnectivityState2.ConnectionIssue.FixedIssue.Maintenance
import connectivity2.ConnectivityState2.ConnectionIssue.FixedIssue.ProviderError
import connectivity2.ConnectivityState2.ConnectionIssue.FixedIssue.ServiceDown
import connectivity2.ConnectivityState2.ConnectionIssue.FixedIssue.Timeout
import connectivity2.ConnectivityState2.UnspecifiedState
import app.injection2.AnvilInjectorHolder.injector
import feature.views.R
import framework.StateView
import scopes.InjectableMarker
import lifecycle.LifecycleCallbacks
import framework.lifecycle.addLifecycleToView as bindingWith
import app.rental.presentation.RentalSummaryPresenter
import view.setThrottledOnClickListener

/**
 * Notifies the user about a connectivity issue during end rental by setting
 * the title matching the state; a click hands the state to the presenter.
 */
class SyveFenProblemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StateView<ConnectivityState>,
    LifecycleCallbacks {

    private val viewBinding = DualTextImageBinding.inflate(context.layoutInflater, this)

    /**
     * Set by the injector call in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syveFenProblemsViewPresenter: RentalSummaryPresenter

    init {
        injector(this, SyveFenProblemsView::class.java, this, InjectableMarker::class.java)
        bindingWith(this)
    }

    override fun onStart() {
        syveFenProblemsViewPresenter.onStart(this)
    }

    override fun onStop() {
        syveFenProblemsViewPresenter.onStop()
    }

    override fun updateState(state: ConnectivityState) {
        // when is used as an expression without else, so every state subtype must be listed here
        // for the code to compile. Null means there is nothing to show.
        val textResId: Int? = when (state) {
            ProviderError -> R.string.w
            Maintenance -> R.string.u
            UnspecifiedState, is LoadIssue, ServiceDown -> null
            Timeout -> R.string.h0
            is AirplaneModeOn -> R.string.v
            is NoInternet -> R.string.v
        }

        textResId?.let {
            visibility = View.VISIBLE
            viewBinding.titleView.setText(it)
            // The listener captures this call's state, and each later update replaces it, so a
            // click renders the most recently shown state.
            setThrottledOnClickListener {
                syveFenProblemsViewPresenter.render(state)
                // HapticFeedbackConstants.CONFIRM exists from API 30; older devices fall back to
                // LONG_PRESS.
                performHapticFeedback(
                    if (Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.CONFIRM
                    else HapticFeedbackConstants.LONG_PRESS
                )
            }
        } ?: run {
            // Clearing the listener drops the captured state, and GONE also frees the view's
            // layout space.
            setOnClickListener(null)
            visibility = View.GONE
        }
    }
}
