/*
 * Shows a countdown banner while the presenter reports a visible state and hides it otherwise,
 * filling the text with the remaining minutes. Outside edit mode, init injects the presenter and
 * dispatcher and registers the view with the dispatcher. onStart attaches the view to the
 * presenter as its state receiver and onStop detaches it, so updateState calls arrive between
 * those two callbacks.
 */
package com.prironia.rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.lordetix.LordeTixState
import sysalio.velbetia.sdk.tordavan.LordeTixPresenter
import sysalio.velbetia.sdk.databinding.LordeTixBannerBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.inflater.layoutInflater
import com.prironia.R
import javax.inject.Inject

class LordeTixBannerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<LordeTixState> {

    @Inject
    lateinit var presenter: LordeTixPresenter
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    /**
     * Inflated with attachToParent set to true, so the banner layout becomes this FrameLayout's
     * child; as a property initializer it runs before the init block below.
     */
    private val viewBinding: LordeTixBannerBinding = LordeTixBannerBinding.inflate(context.layoutInflater, this, true)

    init {
        // In the layout editor preview nothing is injected or registered, so the lateinit
        // presenter and dispatcher stay unset there.
        if (!this.isInEditMode) {
            Injector.componentFor(this).inject(this)
            lifecycleDispatcher.register(this)
        }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: LordeTixState) {
        when (state) {
            LordeTixState.Hidden -> {
                visibility = View.GONE
            }
            is LordeTixState.Visible -> {
                visibility = View.VISIBLE
                // With remainingMinutes of 12, the string "12" replaces the placeholder in the
                // countdown resource.
                viewBinding.countdownText.text = String.format(context.getString(R.string.countdown_reservation_trip_configuration), state.remainingMinutes.toString())
            }
        }
    }

}
