/*
 * Provides a floating button that lets the user blink a selected vehicle, with BlinkPresenter
 * driving it through the show, hide, blink, limit-reached and tutorial callbacks. The button
 * registers with LifecycleDispatcher so that lifecycle start attaches it to the presenter and
 * lifecycle stop is passed on. A click first publishes a vehicle-selected focus change and then
 * asks the presenter for a blink, and a dialog reports when the blink limit is reached.
 */
package com.prironia.map.blink.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.prironia.R
import com.prironia.e0.TutorialController
import com.prironia.i.b.Injector
import com.prironia.map.focus.FocusChange
import com.prironia.map.focus.FocusChangeInteractor
import com.prironia.model.Vehicle
import com.prironia.p.LifecycleDispatcher
import com.prironia.p.LifecycleListener
import com.prironia.view.s.DialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

class BlinkButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr), BlinkPresenter.View, LifecycleListener {

    @Inject lateinit var presenter: BlinkPresenter
    @Inject lateinit var focusChangeInteractor: FocusChangeInteractor
    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject lateinit var tutorialController: TutorialController

    private lateinit var drawable: AnimationDrawable
    private var dialog: AlertDialog? = null

    init {
        // In layout preview mode nothing is injected or registered, but the background and
        // drawable are still set so the preview renders.
        if (!isInEditMode) {
            Injector.from(this).inject(this)
            lifecycleDispatcher.register(this)
        }
        setBackgroundColor(context.getColor(android.R.color.white))
        resetBlinkAnimation()
    }

    /**
     * Loads a fresh AnimationDrawable each time, so a later blink() plays from the first frame
     * instead of from a finished animation.
     */
    private fun resetBlinkAnimation() {
        drawable = ContextCompat.getDrawable(context, R.drawable.ic_animated_blinking) as AnimationDrawable
        setImageDrawable(drawable)
    }

    override fun blink() {
        drawable.start()
    }

    override fun hideBlinkButton() {
        visibility = View.GONE
        // Removing the listener keeps a hidden button from still acting on the last vehicle it was
        // given.
        setOnClickListener(null)
    }

    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun showBlinkButton(vehicle: Vehicle) {
        visibility = View.VISIBLE
        // Each call replaces the listener, so a click always uses the vehicle from the most recent
        // call.
        setOnClickListener {
            resetBlinkAnimation()
            focusChangeInteractor.publish(FocusChange.VehicleSelected(vehicle))
            presenter.onBlinkRequested()
        }
    }

    override fun showBlinkLimitReached() {
        val dialog = dialog
        // A new dialog is built only when there is none or the previous one is no longer showing,
        // which avoids stacking duplicates.
        if (dialog == null || !dialog.isShowing) {
            this.dialog = DialogBuilder.create(context, DialogBuilder.DialogStyle.MATERIAL)
                    .setMessage(R.string.vehicle_blink_too_many_requests)
                    .setPositiveButton(android.R.string.ok, { dialogInterface, _ -> dialogInterface.cancel() })
                    .build()
        }
    }

    override fun showVehicleBlinkTutorial() {
        // The tutorial is shown only while the button is visible, so it never points at a hidden
        // button.
        if (visibility == View.VISIBLE) {
            tutorialController.showTutorial()
        }
    }
}
