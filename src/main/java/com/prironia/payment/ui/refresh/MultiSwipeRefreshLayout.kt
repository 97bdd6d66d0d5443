/*
 * A SwipeRefreshLayout whose pull gesture refreshes every Refreshable added to it together. The
 * presenter is the refresh listener. While the view is started, the presenter reports Refreshing
 * and then Refreshed, and updateState hides the spinner on Refreshed.
 */
package com.prironia.payment.ui.refresh

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.refresh.MultiSwipeRefreshView
import sysalio.velbetia.sdk.refresh.Refreshable

import javax.inject.Inject

class MultiSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs), LifecycleListener2, MultiSwipeRefreshView {

    @Inject
    lateinit var presenter: MultiSwipeRefreshPresenter
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    init {
        if (!isInEditMode) {
            Injector.of(this).inject(this)
            // Registering ties onStart and onStop below to the dispatcher's lifecycle.
            lifecycleDispatcher.register(this)
        }

        setOnRefreshListener(presenter)
        // The two color resources the refresh spinner cycles through.
        setColorSchemeResources(2131099949, 2131099962)
    }

    fun addRefreshableView(refreshable: Refreshable) {
        presenter.addRefreshable(refreshable)
    }

    override fun onStart() = presenter.onStart(this)

    override fun onStop() = presenter.unsubscribe()

    override fun updateState(state: MultiSwipeRefreshView.State) {
        when (state) {
            // Refreshing needs no action because the swipe gesture already shows the spinner; only
            // the end of all refreshes hides it.
            MultiSwipeRefreshView.State.Refreshed -> isRefreshing = false
            MultiSwipeRefreshView.State.Refreshing -> Unit
        }
    }

}
