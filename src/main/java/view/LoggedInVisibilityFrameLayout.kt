/*
 * Shows or hides its children according to the enabled flag that the presenter streams, optionally
 * inverted by the invertVisibility XML attribute. Injection in init fills the presenter, which the
 * lifecycle binder then starts on onStart and unbinds on onStop. Each emitted value becomes
 * VISIBLE or GONE.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import core.views.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker

/** A [android.widget.FrameLayout] that is only shown if the user is logged in */
class LoggedInVisibilityFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleCallbacks,
    StateView<Boolean> {

    lateinit var presenter: LoggedInVisibilityPresenter

    init {
        // Injection must come first: presenter is lateinit and is written a few lines below.
        AnvilInjectorHolder.anvilInjector.invoke(
            this,
            LoggedInVisibilityFrameLayout::class.java,
            this,
            InjectableMarker::class.java
        )
        LifecycleBinder.bind(this, this)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LoggedInVisibilityFrameLayout, 0, 0)
        val invertVisibility = attributes.getBoolean(R.styleable.LoggedInVisibilityFrameLayout_invertVisibility, false)
        // Always written here, so the attribute's default of false replaces the presenter's own
        // default of true.
        presenter.invertVisibility = invertVisibility
        attributes.recycle()
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.unbind()
    }

    /** Updates the state of the layout */
    override fun updateState(visible: Boolean) {
        // GONE rather than INVISIBLE, so the layout takes no space while hidden.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
