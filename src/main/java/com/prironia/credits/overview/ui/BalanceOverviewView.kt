/*
 * Shows the credit balance as a badge that follows BalanceState. Construction injects the
 * presenter and the lifecycle dispatcher, then registers the view with the dispatcher, which calls
 * onStart and onStop. On start the view hands itself to the presenter as the state receiver, and
 * on stop it detaches. Hidden collapses the whole view. Positive shows the amount on the credit
 * background. Unavailable shows a title string on the unavailable background.
 */
package com.prironia.credits.overview.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.balance.BalancePresenter
import sysalio.velbetia.sdk.balance.BalanceState
import sysalio.velbetia.sdk.databinding.BalanceOverviewBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import com.prironia.R
import javax.inject.Inject

class BalanceOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<BalanceState> {

    @Inject
    lateinit var presenter: BalancePresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    /**
     * Inflated with attachToParent set to true, so the layout is added to this FrameLayout at
     * construction, before the init block runs injection.
     */
    private val viewBinding = BalanceOverviewBinding.inflate(context.layoutInflater, this, true)

    init {
        // Injection must run before register, because lifecycleDispatcher is a lateinit field
        // filled here. Reading it earlier would throw UninitializedPropertyAccessException.
        Injector.instance.componentFor(this).inject(this)
        lifecycleDispatcher.register(this)
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun updateState(state: BalanceState) {
        when (state) {
            BalanceState.Hidden -> {
                visibility = View.GONE
                // Clears the text so that no earlier amount stays in the hidden view.
                viewBinding.balanceText.text = ""
            }
            is BalanceState.Positive -> {
                visibility = View.VISIBLE
                with(viewBinding.balanceText) {
                    visibility = View.VISIBLE
                    background = ContextCompat.getDrawable(context, R.drawable.bg_credit)
                    text = state.amount.toStringWithPlus()
                    setTextColor(ContextCompat.getColor(context, R.color.always_dark_black))
                }
            }
            BalanceState.Unavailable -> {
                visibility = View.VISIBLE
                with(viewBinding.balanceText) {
                    visibility = View.VISIBLE
                    background = ContextCompat.getDrawable(context, R.drawable.bg_credit_unavailable)
                    text = context.getString(R.string.app_accountstatus_balancetitle_text)
                    // White text on the unavailable background, whereas a positive balance uses a
                    // fixed dark color.
                    setTextColor(Color.WHITE)
                }
            }
        }
    }

    override fun onStop() {
        // Pairs with attach in onStart, so the presenter holds this view only between start and
        // stop.
        presenter.detach()
    }
}
