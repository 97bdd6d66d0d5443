/*
 * Shows the reservation countdown inside the reservation panel, fed by its own panel presenter
 * rather than the map one. After injection the view registers with the lifecycle dispatcher, whose
 * onStart and onStop start and stop that presenter. The presenter then calls updateState, which
 * shows the view and draws the countdown through the base class while a reservation exists, and
 * removes it from layout otherwise.
 */
package com.prironia.map.countdown

import android.content.Context
import android.util.AttributeSet
import javax.inject.Inject

import sysalio.velbetia.sdk.countdown.CountdownState
import sysalio.velbetia.sdk.countdown.ReservationPanelCountdownPresenter
import sysalio.velbetia.sdk.databinding.ViewRoundedCountDownBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2

open class ReservationPanelRoundedCountDown @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundedCountDownView(context, attrs, defStyleAttr), LifecycleListener2 {

    @Inject
    lateinit var presenter: ReservationPanelCountdownPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    private val viewBinding: ViewRoundedCountDownBinding

    init {
        // The base class already attached its own layout to this frame, so this copy stays
        // detached.
        viewBinding = ViewRoundedCountDownBinding.inflate(context.layoutInflater, this, false)

        // Preview rendering skips injection and registration, leaving the presenter and dispatcher
        // unset.
        if (!isInEditMode) {
            Injector.ComponentHolder
                .from(this)
                .inject(this)

            lifecycleDispatcher.register(this)
        }
    }

    /**
     * Starting the presenter with this view subscribes it to countdown states until onStop.
     */
    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    /**
     * GONE rather than INVISIBLE, so the panel collapses the space when there is no reservation.
     */
    override fun updateState(state: CountdownState) {
        when (state) {
            is CountdownState.Reserved -> {
                visibility = VISIBLE
                handleReservedState(state.reservedVehicle)
            }
            is CountdownState.NoReservation -> visibility = GONE
        }
    }

}
