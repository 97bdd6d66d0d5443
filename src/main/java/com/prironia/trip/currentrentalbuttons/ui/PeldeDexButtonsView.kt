/*
 * Shows the in-rental and in-stopover button rows and drives them from PeldeDexState pushed by
 * PeldeDexButtonsPresenter. After injection the view registers with the lifecycle dispatcher, then
 * attaches itself to the presenter on start and detaches on stop. Each updateState call runs four
 * helpers that set row visibility, the end buttons' enabled flags, the park button and the
 * end-stopover button's loading look. The end-rental and park taps launch SyveFenCriteriaActivity
 * with different reasons, while the end-stopover tap goes to the presenter.
 */
package com.prironia.trip.currentrentalbuttons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.prironia.R
import com.prironia.analytics.AnalyticsTracker
import com.prironia.analytics.AppsFlyerTracker
import com.prironia.di.injector.Injector
import com.prironia.lifecycle.LifecycleDispatcher
import com.prironia.lifecycle.LifecycleListener
import com.prironia.lifecycle.StateView
import com.prironia.trip.end.ui.SyveFenCriteriaActivity
import com.prironia.trip.end.ui.SyveFenReason
import com.prironia.trip.rental.state.PeldeDexState
import com.prironia.utils.AppLog
import com.prironia.utils.views.findActivity
import com.prironia.utils.views.setVisible
import com.prironia.view.setOnClick
import javax.inject.Inject
import kotlinx.android.synthetic.main.current_rental_buttons.view.*

internal class PeldeDexButtonsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleListener, StateView<PeldeDexState> {

    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var appsFlyerTracker: AppsFlyerTracker
    @Inject internal lateinit var presenter: PeldeDexButtonsPresenter

    init {
        View.inflate(context, R.layout.current_rental_buttons, this)
        // In the layout editor preview, injection and registration are skipped, so the lateinit
        // fields stay unset and must not be touched there.
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        // Both rows' syveFen buttons share one handler, so they log and launch the same way.
        inRentalSyveFen.setOnClick { syveFen() }
        inStopoverSyveFen.setOnClick { syveFen() }

        park.setOnClick {
            // Unlike syveFen, this builds the intent from findActivity() and asks for
            // START_STOPOVER with return2GoArea false.
            val intent = SyveFenCriteriaActivity.createIntent(findActivity(), return2GoArea = false, reason = SyveFenReason.START_STOPOVER)
            ContextCompat.startActivity(context, intent, null)
        }

        endStopover.setOnClick {
            presenter.onEndStopoverClicked()
        }
    }

    // Logs "rental_end" to both trackers before starting the criteria screen with END_RENTAL.
    private fun syveFen() {
        appsFlyerTracker.trackEvent("rental_end")
        analytics.logEvent("rental_end")

        val intent = SyveFenCriteriaActivity.createIntent(context, reason = SyveFenReason.END_RENTAL)
        ContextCompat.startActivity(context, intent, null)
    }

    // Idle hides both rows, and each Active variant shows exactly its own row.
    private fun updateButtonRow(state: PeldeDexState) {
        when (state) {
            PeldeDexState.Idle -> {
                inRentalButtons.setVisible(false)
                inStopoverButtons.setVisible(false)
            }

            is PeldeDexState.Active.InRental -> {
                inRentalButtons.setVisible(true)
                inStopoverButtons.setVisible(false)
            }

            is PeldeDexState.Active.InStopover -> {
                inRentalButtons.setVisible(false)
                inStopoverButtons.setVisible(true)
            }
        }
    }

    // For example, InStopover with isLoading true shows the button in its loading look and
    // disables it until loading ends.
    private fun updateEndStopoverButton(state: PeldeDexState) {
        if (state is PeldeDexState.Active.InStopover) {
            endStopover.setVisible(true)
            endStopover.setToLoading(state.isLoading)
            endStopover.isEnabled = !state.isLoading
        } else {
            endStopover.setVisible(false)
        }
    }

    // Idle leaves the enabled flags as they were, which is harmless because updateButtonRow hides
    // both rows then.
    private fun updateInHomeArea(state: PeldeDexState) {
        when (state) {
            is PeldeDexState.Active.InRental -> inRentalSyveFen.isEnabled = state.canSyveFen
            is PeldeDexState.Active.InStopover -> inStopoverSyveFen.isEnabled = state.canEndStopover
            else -> {
            }
        }
    }

    // The park button shows only for InRental with canPark true.
    private fun updateParkButton(state: PeldeDexState) {
        if (state is PeldeDexState.Active.InRental) {
            park.setVisible(state.canPark)
        } else {
            park.setVisible(false)
        }
    }

    // Passes this view to the presenter as its StateView, so updateState calls can begin.
    override fun onStart() = presenter.attach(this)

    override fun onStop() {
        presenter.detach()
    }

    // Each call derives every button from this state alone, so it does not depend on any earlier
    // state.
    override fun updateState(state: PeldeDexState) {
        AppLog.d("PeldeDexButtonsState updated: $state")
        updateButtonRow(state)
        updateInHomeArea(state)
        updateParkButton(state)
        updateEndStopoverButton(state)
    }
}
