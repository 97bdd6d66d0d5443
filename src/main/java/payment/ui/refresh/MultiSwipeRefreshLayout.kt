/*
 * A swipe-to-refresh layout that sends pulls to a presenter and stops the spinner when the
 * presenter reports idle. Outside edit mode it gets its presenter by injection. onStart binds it
 * to the presenter and onStop unbinds it.
 */
package payment.ui.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import core.views.R
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import scopes.InjectableMarker

class MultiSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs), LifecycleCallbacks, MultiSwipeRefreshView {

    lateinit var presenter: MultiSwipeRefreshPresenter

    init {
        if (!isInEditMode) {
            // Injection must come before setOnRefreshListener below, because presenter is lateinit
            // and reading it before it is set throws.
            AnvilInjectorHolder.anvilInjector(this, MultiSwipeRefreshLayout::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }

        setOnRefreshListener(presenter)
        setColorSchemeResources(R.color.refresh_primary, R.color.refresh_secondary)
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    /**
     * The presenter's subscription is disposed here; the next onStart makes a new one.
     */
    override fun onStop() {
        presenter.unbindView()
    }

    fun addRefreshableView(refreshable: RefreshableView) {
        presenter.addRefreshable(refreshable)
    }

    override fun updateState(state: MultiSwipeRefreshView.RefreshState) {
        when (state) {
            // Only idle changes the spinner. On loading, the indicator stays as the swipe gesture
            // left it.
            MultiSwipeRefreshView.RefreshState.IdleState -> isRefreshing = false
            MultiSwipeRefreshView.RefreshState.LoadingState -> return
        }
    }

}
