/*
 * Shows the blink countdown and blink button in the vehicle panel, driven by a presenter that
 * pushes BlinkState values into updateState and Status actions into executeAction. Outside layout
 * edit mode, init injects the presenter and binds the view's onStart and onStop to a lifecycle, so
 * the presenter is attached while the view is started. Blink progress goes to the left countdown
 * view, and the limit dialog is kept in a field so that repeated actions reuse it.
 */
package map.panel.ui.vehicle.reserved.bubbles

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidUtils.LogScope
import commonutils.extension.getActivity
import feature.map.vehiclepanel.R
import app.focus.FocusChangeInteractor
import framework.action.PresenterView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import app.logging3.Logger2 as Logger
import map.panel.ui.vehicle.reserved.domain.BlinkState
import map.panel.ui.vehicle.reserved.domain.Status2 as Status
import map.panel.ui.vehicle.showBlinkLimitedDialog
import view.BaseVehiclePanelBubbleView

public class BlinkiBlinkiBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseVehiclePanelBubbleView(
    context, attrs, defStyleAttr,
), LifecycleCallbacks, PresenterView<BlinkState, Status> {

    /**
     * Injected in init; onStart, onStop and the click handler all read it, so none of them may run
     * in edit mode, where injection is skipped.
     */
    public lateinit var presenter: BlinkiBubblePresenter

    public lateinit var focusChangeInteractor: FocusChangeInteractor

    /**
     * The last limit dialog shown. It is kept so that a second Idle action does not stack another
     * dialog on top while this one is still open.
     */
    private var dialog: Dialog? = null

    private val leftView: BlinkiRoundedCountDown = BlinkiRoundedCountDown(context)

    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(this, BlinkiBlinkiBubble::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }
        setText(context.getString(R.string.blink_bubble_title), null, context.getString(R.string.blink_bubble_subtitle))
        addLeftView(leftView)
    }

    override fun onStart() {
        presenter.start(this)
    }

    override fun onStop() {
        presenter.stop()
    }

    /**
     * Each state maps to exactly one visual effect. An Error state changes nothing on screen and
     * is only logged.
     */
    override fun updateState(state: BlinkState) {
        when (state) {
            BlinkState.Unavailable -> showBlinkButton()
            is BlinkState.BlinkCooldownTime -> setBlinkProgress(state.progress)
            is BlinkState.Error -> logBlinkError(state.throwable)
            BlinkState.Ready -> hideBlinkButton()
        }
    }

    private fun logBlinkError(throwable: Throwable?) {
        // A null throwable is dropped silently, so an Error state may produce no output at all.
        if (throwable != null) {
            Logger.debug(LogScope.COW, "Blinky-blinky failed", throwable)
        }
    }

    private fun setBlinkProgress(progress: Int) {
        // Values up to 100 go to the ring, for example 40 draws it at 40 and 100 clears it.
        // Anything above 100, such as 101, leaves the ring untouched and only re-enables the
        // button.
        if (progress <= 100) {
            leftView.setProgress(progress)
        } else {
            setButtonEnabled(true)
        }
    }

    private fun showBlinkButton() {
        setButtonEnabled(true)
        visibility = View.VISIBLE
        // Replaces any earlier listener, so repeated Unavailable states never add more than one
        // stop handler.
        setOnClickListener {
            presenter.stopBlinking()
        }
    }

    private fun hideBlinkButton() {
        visibility = View.GONE
    }

    override fun executeAction(action: Status) {
        when (action) {
            Status.Idle -> showBlinkLimitReached()
        }
    }

    private fun showBlinkLimitReached() {
        val localDialog = dialog
        // The disabled button and a new dialog happen only when no dialog exists or the last one
        // was closed.
        if (localDialog != null && localDialog.isShowing) {
            // do nothing
        } else {
            setButtonEnabled(false)
            dialog = getActivity().showBlinkLimitedDialog()
        }
    }
}
