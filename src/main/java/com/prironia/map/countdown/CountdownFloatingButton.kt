/*
 * Shows the reservation countdown as a centred circular floating button. It is visible only while
 * a reservation exists and the map has asked for it to be shown. The injected lifecycle dispatcher
 * drives onStart and onStop, which start and stop the presenter. The presenter pushes
 * CountdownState into updateState. Both that state and the show or hide calls set one flag each,
 * and calculateDisplayState recomputes visibility from the two flags, so the calls can arrive in
 * any order. Tapping the button moves focus to the reserved vehicle.
 */
package com.prironia.map.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Inject

import sysalio.velbetia.sdk.countdown.CountdownPresenter
import sysalio.velbetia.sdk.countdown.CountdownState
import sysalio.velbetia.sdk.countdown.LifecycleListenerDelegate
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2

import com.prironia.R
import com.prironia.map.focus.VehicleSelected

class CountdownFloatingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundedCountDownView(context, attrs, defStyleAttr), LifecycleListener2 {

    private val delegate: LifecycleListenerDelegate = LifecycleListenerDelegate(this)

    @Inject
    lateinit var presenter: CountdownPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    /**
     * Both flags start false, so the button stays hidden until a Reserved state and a show call
     * have both arrived.
     */
    private var hasReservation = false
    private var showInMap = false

    init {
        setBackgroundResource(R.drawable.bg_button_circle)
        elevation = resources.getDimension(R.dimen.floating_action_button_elevation)
        // The gravity set below centres the button only when the parent is a FrameLayout, since
        // these are FrameLayout params.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = context.resources.getDimensionPixelSize(R.dimen.padding_large)
        setPadding(padding, padding, padding, padding)
        params.gravity = Gravity.CENTER
        layoutParams = params

        // In a layout preview injection is skipped, so the lateinit fields stay unset and the
        // presenter is never started. register must follow inject because it reads the injected
        // dispatcher.
        if (!isInEditMode) {
            Injector.ComponentHolder
                .from(this)
                .inject(this)

            lifecycleDispatcher.register(this)
        }
    }

    /**
     * This is the only place that decides visibility, and it requires both flags to be true, for
     * example Reserved plus hide() still hides the button.
     */
    private fun calculateDisplayState() {
        if (hasReservation && showInMap) {
            delegate.show()
        } else {
            delegate.hide()
        }
    }

    fun hide() {
        showInMap = false
        calculateDisplayState()
    }

    fun show() {
        showInMap = true
        calculateDisplayState()
    }


    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: CountdownState) {
        // The base class sets VISIBLE or GONE and draws the countdown first; calculateDisplayState
        // runs last so its decision wins.
        super.updateState(state)
        when (state) {
            CountdownState.NoReservation -> hasReservation = false
            is CountdownState.Reserved -> {
                hasReservation = true
                // The listener is replaced on each Reserved state, so a tap always uses the
                // vehicle from the latest state.
                setOnClickListener {
                    focusChangeInteractor.changeFocus(VehicleSelected(state.reservedVehicle.vehicle))
                }
            }
        }

        calculateDisplayState()
    }
}
