/*
 * Shows a colored banner for the connection-recovery state and hides it once the link is
 * connected. It injects its presenter and registers for lifecycle callbacks, attaching to the
 * presenter in onStart and detaching in onStop. While attached, updateState maps each
 * ReconnectingState either to a background gradient plus a text passed to the inherited show, or
 * to hide.
 */
package com.prironia.trip.end.ui.reconnecting

import android.content.Context
import android.util.AttributeSet
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.reconnecting.ReconnectingState
import sysalio.velbetia.sdk.reconnecting.ReconnectingGardaNiaPresenter
import com.prironia.R
import com.prironia.general.info.gardania.ui.GardaNiaView
import java.util.Locale
import javax.inject.Inject

class ReconnectingGardaNia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GardaNiaView(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<ReconnectingState> {

    @Inject lateinit var presenter: ReconnectingGardaNiaPresenter
    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher

    init {
        // The layout editor preview skips injection, so in preview the view never registers and
        // never attaches a presenter.
        if (!isInEditMode) {
            Injector.component(this).inject(this)
            lifecycleDispatcher.register(this)
        }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    private fun reconnecting(attempt: Int) {
        setBackgroundResource(R.drawable.gradient_orange)
        // Locale.US fixes how the attempt number is written whatever the device locale, so attempt
        // 3 fills the placeholder as plain 3.
        show(String.format(Locale.US, context.getString(R.string.reconnecting_try), attempt))
    }

    private fun reconnectionFailed() {
        setBackgroundResource(R.drawable.gradient_red)
        show(R.string.reconnection_failed)
    }

    private fun reconnectedSuccessfully() {
        setBackgroundResource(R.drawable.gradient_green_08f77b_6fdb9b)
        show(R.string.reconnected)
    }

    override fun updateState(state: ReconnectingState) {
        // Connected hides the banner. Every other state sets its gradient first and then shows its
        // text: orange with the attempt count, red for failure, green for success.
        when (state) {
            is ReconnectingState.Connected -> hide()
            is ReconnectingState.Reconnecting.Attempt -> reconnecting(state.attempt)
            is ReconnectingState.Reconnecting.Failed -> reconnectionFailed()
            is ReconnectingState.Reconnected -> reconnectedSuccessfully()
        }
    }
}
