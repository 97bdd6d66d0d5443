/*
 * Shows a tappable message bar for the current rental problem state and hides itself when there is
 * none. Construction inflates the layout, injects the presenter and lifecycle dispatcher, and
 * registers for lifecycle callbacks. onStart attaches this view to the presenter as the receiver
 * of RentalProblemsState, and onStop detaches it. Each updateState picks a text for the state,
 * shows or hides the bar, and rebinds the click so that a tap reports that same state back to the
 * presenter.
 */
package com.prironia.trip.end.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.databinding.SyveFenProblemsViewBinding
import sysalio.velbetia.sdk.syvefen.SyveFenProblemsViewPresenter
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.rentalproblems.RentalProblemsState
import sysalio.velbetia.sdk.views.setThrottledOnClickListener
import com.prironia.R
import javax.inject.Inject

class SyveFenProblemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StateReceiver<RentalProblemsState>, LifecycleListener2 {

    private val viewBinding: SyveFenProblemsViewBinding = SyveFenProblemsViewBinding.inflate(context.layoutInflater, this)

    @Inject lateinit var syveFenProblemsViewPresenter: SyveFenProblemsViewPresenter
    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher

    init {
        // Injection has to come before register, because lifecycleDispatcher is lateinit and would
        // throw if read before inject.
        Injector.component(this).inject(this)
        lifecycleDispatcher.register(this)
    }

    override fun onStart() {
        syveFenProblemsViewPresenter.attach(this)
    }

    override fun onStop() {
        syveFenProblemsViewPresenter.detach()
    }

    override fun updateState(state: RentalProblemsState) {
        // A null message means there is nothing to show. None and Dismissed hide the bar, while
        // Warning and Critical share one alert text.
        val message = when (state) {
            RentalProblemsState.None -> null
            is RentalProblemsState.Problem.Dismissed -> null
            is RentalProblemsState.Problem.Warning,
            is RentalProblemsState.Problem.Critical -> R.string.problem_vehicle_alerts
            RentalProblemsState.Problem.Hint -> R.string.vehicle_status_notification
            RentalProblemsState.Problem.Unknown -> R.string.problem_unknown
            RentalProblemsState.Problem.Error -> R.string.problem_retrieving_vehicle_status
        }

        if (message != null) {
            isVisible = true

            with(viewBinding) {
                this.message.setText(message)

                // The binding is not a View, so this listener goes on the whole bar. Each update
                // replaces it, so a tap always reports the latest state.
                setThrottledOnClickListener {
                    this@SyveFenProblemsView.syveFenProblemsViewPresenter.onProblemClicked(state)
                    // REJECT exists only from API 30 (R), so older devices fall back to
                    // LONG_PRESS.
                    performHapticFeedback(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        HapticFeedbackConstants.REJECT
                    } else {
                        HapticFeedbackConstants.LONG_PRESS
                    })
                }
            }
        } else {
            // Clearing the listener keeps a hidden bar from reporting a stale state.
            setOnClickListener(null)
            isVisible = false
        }
    }

}
