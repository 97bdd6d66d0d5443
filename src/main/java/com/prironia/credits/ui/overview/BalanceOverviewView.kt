/*
 * Shows a small pill with the credit balance, a red "new" badge, or nothing at all, depending on
 * the state the presenter pushes. Construction injects the presenter and lifecycle dispatcher,
 * registers the view as a lifecycle listener and inflates its layout. onStart binds the view to
 * the presenter and onStop unbinds it, so states are expected only between those two calls.
 */
package com.prironia.credits.ui.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.prironia.R
import com.prironia.injection.view.Injector
import com.prironia.presentation.LifecycleDispatcher
import com.prironia.presentation.LifecycleListener
import com.prironia.presentation.StateView
import kotlinx.android.synthetic.main.balance_overview_view.view.balanceOverviewText

class BalanceOverviewView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener, StateView<BalanceOverviewState> {

    lateinit var presenter: BalanceOverviewPresenter

    lateinit var lifecycleDispatcher: LifecycleDispatcher

    init {
        // Injection has to run first, because lifecycleDispatcher is lateinit and reading it
        // before injection throws.
        Injector.of(this)
                .inject(this)
        lifecycleDispatcher.addListener(this)
        // Inflating with this view as root attaches the layout as a child, which is where
        // balanceOverviewText is found.
        LayoutInflater.from(context).inflate(R.layout.balance_overview_view, this)
    }

    override fun onStart() {
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
    }

    override fun updateState(state: BalanceOverviewState) {
        when (state) {
            is BalanceOverviewState.Balance -> {
                // The container is made visible again here because the Hidden state sets it to
                // gone.
                isVisible = true
                balanceOverviewText.run {
                    isVisible = true
                    background = ContextCompat.getDrawable(this.context, R.drawable.pill_background)
                    text = state.amount.toStringWithPlus()
                }
            }
            BalanceOverviewState.Hidden -> {
                // Gone hides the view and frees its layout space, and clearing the text removes
                // the last amount.
                isGone = true
                balanceOverviewText.text = ""
            }
            BalanceOverviewState.NewBadge -> {
                isVisible = true
                balanceOverviewText.run {
                    isVisible = true
                    background = ContextCompat.getDrawable(this.context, R.drawable.pill_background_red)
                    text = context.getString(R.string.credits_menu_new_badge)
                }
            }
        }
    }
}
