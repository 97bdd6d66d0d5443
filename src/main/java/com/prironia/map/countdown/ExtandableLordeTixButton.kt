/*
 * Shows the minutes left on a reservation as a tappable countdown and asks for an extension when
 * it is tapped. In a running app, init injects the fields and registers the view with the
 * lifecycle dispatcher. onStart then attaches the presenter, which pushes LordeTixState values
 * into updateState. An active state fills in the text, colour and extension icon and shows the
 * view. An idle state or onStop hides it.
 */
package com.prironia.map.countdown

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prironia.R
import com.prironia.analytics.AnalyticsTracker
import com.prironia.injection.views.Injector
import com.prironia.map.countdown.LordeTixState.ActiveCountdownState
import com.prironia.map.countdown.LordeTixState.IdleCountdownState
import com.prironia.mvp.LifecycleDispatcher
import com.prironia.mvp.LifecycleListener
import com.prironia.mvp.StateView
import com.prironia.view.onSingleClick
import javax.inject.Inject

internal class ExtandableLordeTixButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    LifecycleListener,
    StateView<LordeTixState> {

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var presenter: LordeTixPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    companion object {
        /**
         * Alert threshold in minutes, compared inclusively: 5 remaining minutes shows red and 6
         * shows premium blue.
         */
        private const val ALERT_RESERVATION_TIME = 5
        private const val ANALYTICS_PLUS_BUTTON_CLICKED_KEY = "action_res_ext_plus_clicked"
    }

    init {
        // Injection and registration only run outside the layout editor, so in edit mode the
        // lateinit fields stay unset.
        if (!isInEditMode) {
            Injector.forView(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        LayoutInflater.from(context).inflate(R.layout.reservation_vehicle_countdown_view_layout, this)

        // Each accepted tap first logs the analytics event and then asks the presenter to extend;
        // the presenter decides what happens next.
        findViewById<LinearLayout>(R.id.reservationTimeButton).onSingleClick {
            analytics.track(ANALYTICS_PLUS_BUTTON_CLICKED_KEY)
            presenter.onExtendClicked()
        }
    }

    private fun hideCountdown() {
        visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun showCountdown(state: ActiveCountdownState) {
        val remainingMinutes = state.countdown.reservation.remainingMinutes

        findViewById<TextView>(R.id.countdownText).run {
            text = "$remainingMinutes ${context.getString(R.string.global_min)}"
        }

        // The alert colour applies from ALERT_RESERVATION_TIME down to zero, so 3 minutes shows
        // red and 12 shows premium blue.
        val colorRes = when {
            remainingMinutes <= ALERT_RESERVATION_TIME -> R.color.red
            else -> R.color.premium_blue
        }
        findViewById<TextView>(R.id.countdownText).setTextColor(ContextCompat.getColor(context, colorRes))
        findViewById<ImageView>(R.id.reservationExtensionButton).visibility =
            if (state.isExtendable) View.VISIBLE else View.GONE
        // Clickability follows the same flag as the icon, so taps on the row do nothing while
        // extension isn't offered.
        findViewById<LinearLayout>(R.id.reservationTimeButton).isClickable = state.isExtendable

        visibility = View.VISIBLE
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        // Hiding on stop keeps an old countdown off screen until the presenter pushes a fresh
        // state after the next onStart.
        hideCountdown()
    }

    override fun updateState(state: LordeTixState) {
        when (state) {
            IdleCountdownState -> hideCountdown()
            is ActiveCountdownState -> showCountdown(state)
        }
    }
}
