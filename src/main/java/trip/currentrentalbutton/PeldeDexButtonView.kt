/*
 * Shows a clickable text button only while the presenter reports true. Construction inflates the
 * layout and, outside edit mode, injects the presenter and binds the view to a lifecycle. onStart
 * hands the view to presenter.onStart and onStop calls presenter.onStop. Each state value is
 * applied in updateState.
 */
package trip.currentrentalbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ui.bindings.TextBinding
import extensions.layoutInflater
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder.anvilInjector
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder
import view.setThrottledOnClickListener

/**
 * A View for the Current Rental button.
 */
class PeldeDexButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<Boolean> {
    /**
     * Assigned by PeldeDexButtonMembersInjector.injectPresenter. It must be set before onStart,
     * onStop or a click, because reading an unset lateinit throws.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal lateinit var presenter: PeldeDexButtonPresenter

    init {
        // Passing attach true adds the inflated text layout as a child of this FrameLayout.
        val binding = TextBinding.inflate(context.layoutInflater, this, true)
        // The layout editor has no injector, so injection and lifecycle binding are skipped there
        if (!isInEditMode) {
            anvilInjector(this, PeldeDexButtonView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }

        // The throttled listener routes taps to presenter.onRentalClicked, which moves focus to
        // PeldeDexOpened.
        binding.textView.setThrottledOnClickListener {
            presenter.onRentalClicked()
        }
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * GONE removes the button from layout as well as hiding it. Because the presenter's first
     * value is false, the button stays hidden until a pending trip arrives.
     */
    override fun updateState(state: Boolean) {
        if (state) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
