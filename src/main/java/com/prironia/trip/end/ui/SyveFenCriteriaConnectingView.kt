/*
 * Status panel for the end-rental connection that maps one of four ViewState values onto a car
 * animation, a title, a description and a help button. The activity sets its state from the
 * vehicle connection, and the view starts as Connecting from its own init. The help button is
 * visible only in Disconnected; tapping it logs an analytics action and opens the contact screen.
 */
package com.prironia.trip.end.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.databinding.ViewErcConnectingBinding
import com.prironia.trip.ui.ConnectingCarView
import javax.inject.Inject

class SyveFenCriteriaConnectingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    @Inject
    lateinit var analytics: Analytics
    private val viewBinding = ViewErcConnectingBinding.inflate(context.layoutInflater, this)

    init {
        // Injection is skipped in the layout editor preview, where analytics stays unset; it is
        // only read inside the help button's click listener.
        if (!isInEditMode) {
            Injector[this].inject(this)
        }

        orientation = VERTICAL
        gravity = Gravity.CENTER

        viewBinding.helpButton.setOnClickListener {
            analytics.trackAction("action_help_screen_from_disconnected_erc")
            // END_RENTAL_DISCONNECTED tells the contact screen where it was opened from, and the
            // view's own context starts it.
            val intent = ContactActivity.createIntent(context, OpenedBy.END_RENTAL_DISCONNECTED)
            context.startActivity(intent)
        }

        setState(ViewState.Connecting)
    }

    /**
     * Each when switches over all four sealed states, so a new ViewState subclass will not compile
     * until every branch handles it. Connecting, Ending and Error share the Connecting animation,
     * and only Disconnected maps to Connected.
     */
    fun setState(state: ViewState) {
        viewBinding.connectingCarView.setState(
            when (state) {
                ViewState.Connecting, ViewState.Ending, ViewState.Error -> ConnectingCarView.State2.Connecting
                ViewState.Disconnected -> ConnectingCarView.State2.Connected
            }
        )

        viewBinding.titleView.setText(
            when (state) {
                ViewState.Connecting -> R.string.liveview_progressTitle
                ViewState.Error -> R.string.ERC_failTitle
                ViewState.Disconnected -> R.string.ERC_ReconnectTitle
                ViewState.Ending -> R.string.end_rental_lock_car_message
            }
        )

        viewBinding.descriptionView.setText(
            when (state) {
                ViewState.Connecting -> R.string.liveview_progressMessage
                ViewState.Error -> R.string.ERC_failMessage
                ViewState.Disconnected -> R.string.ERC_ReconnectMessage
                ViewState.Ending -> R.string.liveview_progressTitle
            }
        )

        viewBinding.helpButton.visibility = when (state) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when Disconnected reveals it.
            ViewState.Connecting, ViewState.Ending, ViewState.Error -> View.INVISIBLE
            ViewState.Disconnected -> View.VISIBLE
        }
    }

    sealed class ViewState {
        object Connecting : ViewState()
        object Error : ViewState()
        object Disconnected : ViewState()
        object Ending : ViewState()
    }
}
