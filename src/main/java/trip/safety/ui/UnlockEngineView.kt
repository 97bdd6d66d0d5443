/*
 * Frame layout showing a two-button unlock control that redraws itself from engine states passed
 * to updateState. Outside edit mode it receives a MapView2 presenter by injection and is bound to
 * the host lifecycle, so onStart attaches this view to the presenter and onStop forwards the stop.
 * Both buttons share one throttled click handler that calls presenter.start(). updateState picks
 * which button is shown, enabled, idle or loading, or hides the whole view.
 */
package trip.safety.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ui.bindings.ButtonLoadingBinding
import feature.views.R
import framework.StateView
import extensions.layoutInflater
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import app.overlay2.MapView2
import scopes.InjectableMarker
import app.vehicle.unlock.EngineState2 as EngineState
import view.StatedButton
import view.setThrottledOnClickListener

/**
 * Provides possibility to unlock engine.
 */
class UnlockEngineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), StateView<EngineState>, LifecycleCallbacks {

    private val viewBinding =
        ButtonLoadingBinding.inflate(context.layoutInflater, this, true)

    /**
     * Set by the members injector during init; in edit mode injection is skipped, so a click or
     * lifecycle call there would throw UninitializedPropertyAccessException.
     */
    lateinit var presenter: MapView2

    init {
        // Edit mode skips injection and lifecycle binding, so a layout preview renders without a
        // presenter.
        if (!isInEditMode) {
            // Injects the presenter and ties this view to the host lifecycle
            AnvilInjectorHolder.injector(this, UnlockEngineView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }

        // Intercepts onClicks
        setOnClickListener {}

        // Listeners are attached before any state arrives, so either button triggers
        // presenter.start() whenever it is clickable.
        viewBinding.primaryButton.unlockEngine()
        viewBinding.secondaryButton.unlockEngine()
    }

    /**
     * Exactly one button is visible at a time: the primary one when online, the secondary one
     * otherwise.
     */
    private fun disableEnableUnlockEngineButton(isOnline: Boolean) {
        viewBinding.primaryButton.isVisible = isOnline
        viewBinding.secondaryButton.isVisible = !isOnline
    }

    /**
     * Both buttons are disabled and reset to idle; which button is visible stays as the last
     * showUnlockInfo left it.
     */
    private fun showBlocked() = with(viewBinding) {
        primaryButton.apply {
            isEnabled = false
            setIdle()
        }

        secondaryButton.apply {
            isEnabled = false
            setIdle()
        }

        visibility = View.VISIBLE
    }

    /**
     * Both buttons stay enabled but stop taking clicks while showing the loading indicator.
     */
    private fun showLoading() = with(viewBinding) {
        primaryButton.apply {
            isClickable = false
            isEnabled = true
            setLoadingAndClearSuccess()
        }

        secondaryButton.apply {
            isClickable = false
            isEnabled = true
            setLoadingAndClearSuccess()
        }

        visibility = View.VISIBLE
    }

    /**
     * For example, Stopped gives the online header, online background and a visible, clickable
     * primary button, while Ready gives the offline header, offline background and the secondary
     * button.
     */
    private fun showUnlockInfo(unlockEngineHeader: Int, isOnline: Boolean, unlockEngineButton: StatedButton): Unit =
        with(viewBinding) {
            disableEnableUnlockEngineButton(isOnline)

            buttonLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isOnline) R.color.unlock_engine_online_background else R.color.unlock_engine_offline_background
                )
            )
            subtitleView.setText(unlockEngineHeader)
            unlockEngineButton.apply {
                isEnabled = true
                isClickable = true
                // The label targets the outer view's visibility rather than a property of the
                // button receiver inside apply.
                this@UnlockEngineView.visibility = View.VISIBLE
                setIdle()
            }
        }

    private fun StatedButton.unlockEngine() {
        setThrottledOnClickListener {
            presenter.start()
        }
    }

    override fun onStart() {
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: EngineState): Unit = with(viewBinding) {
        // A subject-less when: a state matching no branch leaves the view exactly as it was.
        when {
            state is EngineState.Active.Starting ->
                showBlocked()

            state is EngineState.Active.Stopped ->
                showUnlockInfo(R.string.unlock_engine_online_header, isOnline = true, primaryButton)

            state is EngineState.Active.Ready ->
                showUnlockInfo(R.string.unlock_engine_offline_header, isOnline = false, secondaryButton)

            state is EngineState.Active.Failed ->
                showLoading()

            // Later active states make the view VISIBLE again through the helpers above.
            state is EngineState.Inactive ->
                visibility = View.GONE
        }
    }

}
