/*
 * Custom FrameLayout that shows the credit balance badge and renders states pushed by
 * BalancePresenter. On construction it inflates its layout, has the presenter injected and binds
 * itself to lifecycle callbacks. onStart hands the view to the presenter and onStop tells it to
 * stop, so state updates are expected between the two. Each visible state sets the whole view's
 * visibility plus the text view's background, text and color.
 */
package credits.overview.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import credits.ui.CreditsBinding
import feature.credits.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import android.view.LayoutInflater
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import credits.overview.inject.BalancePresenter
import scopes.InjectableMarker

class BalanceOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks,
    StateView<UiState> {

    private val viewBinding = CreditsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Assigned by the injector call in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BalancePresenter

    init {
        // Runs before LifecycleBinder.bind so presenter is set before this view is bound to
        // callbacks that use it.
        AnvilInjectorHolder.anvilInjector
            .invoke(this, BalanceOverviewView::class.java, this, InjectableMarker::class.java)
        LifecycleBinder.bind(this, this)
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: UiState) {
        when (state) {
            is UiState.ShowBalance -> {
                // Both visible states reset visibility on the view and the text view, since Hidden
                // sets the view to GONE.
                visibility = View.VISIBLE
                with(viewBinding.textView) {
                    visibility = View.VISIBLE
                    background =
                        ContextCompat.getDrawable(context, R.drawable.credits_balance_background)
                    text = state.amount.toStringWithPlus()
                    setTextColor(ContextCompat.getColor(context, R.color.credits_balance_text))
                }
            }

            UiState.Hidden -> {
                visibility = View.GONE
                // Clears the old amount; the text view's own visibility is left unchanged.
                viewBinding.textView.text = ""
            }

            UiState.Unavailable -> {
                visibility = View.VISIBLE
                with(viewBinding.textView) {
                    visibility = View.VISIBLE
                    background =
                        ContextCompat.getDrawable(context, R.drawable.credits_unavailable_background)
                    text = context.getString(R.string.credits_unavailable)
                    // A fixed white is used here instead of a color resource.
                    setTextColor(Color.WHITE)
                }
            }
        }
    }
}
