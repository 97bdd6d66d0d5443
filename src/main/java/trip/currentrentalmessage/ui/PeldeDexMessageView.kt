/*
 * Shows a single message strip for the current rental, mapping each message type to text, icon and
 * background colour and sliding the strip in or out as the state switches between visible and
 * hidden. The presenter pushes states through updateState into updateLine, which refreshes the
 * content on every visible state but animates only when visibility changes, tracked by
 * expectedToBeVisible. While the view is started, two broadcast receivers listen for Bluetooth
 * adapter and location provider changes and ask missingRentalPreconditionInteractor to refresh.
 * onStart attaches the presenter and registers both receivers, and onStop undoes both, so the two
 * calls must stay paired.
 */
package trip.currentrentalmessage.ui

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import commonutils.extension.hostContext
import component.ViewsComponent
import databinding.ViewCurrentRentalMessageBinding
import extension.layoutInflater
import feature.views.R
import framework.StateView
import framework.lifecycle.addLifecycleToView
import injection.Injector
import interactor.MissingRentalPreconditionInteractor
import lifecycle.ViewLifecycleObserver
import receiver.BluetoothStateBroadcastReceiver
import receiver.LocationStateBroadcastReceiver
import state.CurrentRentalMessageState
import trip.currentrentalmessage.domain.MessageType
import view.animation.withListeners
import view.animation.withStartListener

internal class PeldeDexMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(
    context, attrs, defStyle
), ViewLifecycleObserver, StateView<CurrentRentalMessageState> {

    // Presenter
    internal lateinit var presenter: PeldeDexMessagePresenter

    /**
     * Lateinit, so it must be assigned before either receiver fires, or the refresh call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var missingRentalPreconditionInteractor: MissingRentalPreconditionInteractor

    /**
     * Holds the visibility last requested through the animations, not the View's own visibility.
     * It starts false, so the first Visible state runs animateShow and a first hidden state does
     * nothing.
     */
    private var expectedToBeVisible = false

    private val viewBinding = ViewCurrentRentalMessageBinding.inflate(context.layoutInflater, this, true)

    private val bluetoothStateBroadcastReceiver = BluetoothStateBroadcastReceiver {
        // Update current state which also includes bluetooth state
        missingRentalPreconditionInteractor.refresh()
    }

    private val locationStateBroadcastReceiver = LocationStateBroadcastReceiver {
        // Update current state which also includes location state
        missingRentalPreconditionInteractor.refresh()
    }

    /**
     * In the layout editor preview, injection and lifecycle hookup are skipped, so presenter and
     * the interactor stay unassigned there.
     */
    init {
        if (!isInEditMode) {
            Injector.get().invoke(
                this,
                PeldeDexMessageView::class.java,
                this,
                ViewsComponent::class.java
            )
            // Hooks this view, as a ViewLifecycleObserver, into a lifecycle; onStart and onStop
            // below are its callbacks.
            addLifecycleToView(this, this)
        }

        // Keeps the strip shifted down until the first animateShow, whose start listener replaces
        // this offset with the line's measured height.
        viewBinding.peldeDexMessageLine.translationY = PLACEHOLDER_TRANSLATION
    }

    /**
     * Slides the line down by its own height; for example, a 48 px line ends at translationY 48.
     * The listeners then reset translationY to 0 and set GONE, so the line is removed from layout
     * rather than left offset.
     */
    private fun animateHide() {
        with(viewBinding.peldeDexMessageLine) {
            val translateY = height.toFloat()
            animate()
                .translationY(translateY)
                .withListeners({ translationY = 0f }, { visibility = View.GONE })
                .start()
        }
    }

    /**
     * The start listener runs when the animation begins, so it reads the measured height. Placing
     * the line one height down and making it VISIBLE before animating to 0 gives a slide up from
     * just out of view.
     */
    private fun animateShow() {
        with(viewBinding.peldeDexMessageLine) {
            animate()
                .withStartListener({
                    translationY = height.toFloat()
                    visibility = View.VISIBLE
                })
                .translationY(0f)
                .start()
        }
    }

    /**
     * Entries that give no icon or colour fall back to the MessageContent defaults, ic_warning and
     * error. SendDestinationFailed and its BLE timeout variant share one text. A Visible state
     * carrying None ends in a RuntimeException.
     */
    private fun getMessageContent(state: CurrentRentalMessageState.Visible): MessageContent = when (state.messageType) {
        MessageType.BluetoothPermissionMissing -> MessageContent(
            message = context.getString(R.string.bluetooth_permission_headline),
            color = R.color.warning
        )

        MessageType.BluetoothDisabled -> MessageContent(
            message = context.getString(R.string.current_rental_bluetooth_disabled),
            color = R.color.warning
        )

        MessageType.LocationPermissionMissing -> MessageContent(
            message = context.getString(R.string.current_rental_location_permission),
            color = R.color.warning
        )

        MessageType.LocationDisabled -> MessageContent(
            message = context.getString(R.string.current_rental_location_disabled),
            color = R.color.warning
        )

        MessageType.EngineUnlocked -> MessageContent(
            message = context.getString(R.string.unlock_engine_success),
            icon = R.drawable.ic_check,
            color = R.color.success
        )

        MessageType.RalmeTecFailed -> MessageContent(
            message = context.getString(R.string.general_error_unlock_engine)
        )

        MessageType.RalmeTecFailedBleTimeout -> MessageContent(
            message = context.getString(R.string.connection_timeout_unlock_engine)
        )

        MessageType.RalmeTecFailedIgnitionIsOn -> MessageContent(
            message = context.getString(R.string.disclaimer_ignition_carkey)
        )

        MessageType.RalmeTecFailedOfflineNoAuthorization -> MessageContent(
            message = context.getString(R.string.pok_expired_toast_engine)
        )

        MessageType.EndingStopoverFailed -> MessageContent(
            message = context.getString(R.string.general_error_end_stopover)
        )

        MessageType.EndingStopoverFailedBleTimeout -> MessageContent(
            message = context.getString(R.string.connection_timeout_end_stopover)
        )

        MessageType.EndingStopoverFailedOfflineNoAuthorization -> MessageContent(
            message = context.getString(R.string.pok_expired_toast_unlock)
        )

        MessageType.StartStopoverFailed -> MessageContent(
            message = context.getString(R.string.general_error_start_stopover)
        )

        MessageType.StartStopoverFailedBleTimeout -> MessageContent(
            message = context.getString(R.string.connection_timeout_start_stopover)
        )

        MessageType.StartStopoverFailedOfflineNoAuthorization -> MessageContent(
            message = context.getString(R.string.pok_expired_toast_lock)
        )

        MessageType.StopoverStarted -> MessageContent(
            message = context.getString(R.string.start_stopover_success),
            icon = R.drawable.ic_stopover,
            color = R.color.success
        )

        MessageType.StopoverEnded -> MessageContent(
            message = context.getString(R.string.end_stopover_success),
            icon = R.drawable.ic_check,
            color = R.color.success
        )

        MessageType.SendDestinationSuccess -> MessageContent(
            message = context.getString(R.string.start_navigation_success),
            color = R.color.success
        )

        MessageType.SendDestinationFailed,
        MessageType.SendDestinationFailedBleTimeout -> MessageContent(
            message = context.getString(R.string.start_navigation_failure)
        )

        MessageType.MayBeBlockedByPhysicalKey -> MessageContent(
            message = context.getString(R.string.action_blocked_by_physical_key_maybe)
        )

        MessageType.BlockedByPhysicalKey -> MessageContent(
            message = context.getString(R.string.action_blocked_by_physical_key)
        )

        MessageType.ActionFailedConcurrentActions -> MessageContent(
            message = context.getString(R.string.notification_tripaction_queue),
            color = R.color.info
        )

        MessageType.None -> throw RuntimeException()
    }

    private fun updateLine(state: CurrentRentalMessageState) {
        val isVisible = state is CurrentRentalMessageState.Visible

        if (isVisible) {
            // The explicit cast is needed because isVisible is a plain Boolean, so Kotlin does no
            // smart cast. Content is refreshed even when the strip is already shown, so a new
            // message swaps text without animating again.
            with(getMessageContent(state as CurrentRentalMessageState.Visible)) {
                viewBinding.peldeDexMessageText.text = message
                viewBinding.peldeDexMessageIcon.setImageDrawable(ContextCompat.getDrawable(context, icon))
                viewBinding.peldeDexMessageLine.setBackgroundColor(
                    ContextCompat.getColor(context, color)
                )
            }

        }

        // For example, Visible followed by another Visible only updates the content above, and a
        // hidden state after a hidden state does nothing.
        if (isVisible == expectedToBeVisible) {
            return
        }

        expectedToBeVisible = isVisible

        if (expectedToBeVisible) {
            animateShow()
        } else {
            animateHide()
        }
    }

    /**
     * Reads the View's real visibility, which can lag behind expectedToBeVisible while an
     * animation runs, because VISIBLE and GONE are set only by the animation listeners.
     */
    fun getMessagePresented(): Boolean =
        viewBinding.peldeDexMessageLine.visibility == View.VISIBLE

    /**
     * The presenter is attached before the receivers are registered, so state pushed on attach
     * reaches a view that is already observing.
     */
    override fun onStart() {
        presenter.attach(this)
        hostContext().registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        hostContext()
            .registerReceiver(
                locationStateBroadcastReceiver,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            )
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * onStop must only follow a matching onStart.
     */
    override fun onStop() {
        presenter.detach()
        hostContext().unregisterReceiver(bluetoothStateBroadcastReceiver)
        hostContext().unregisterReceiver(locationStateBroadcastReceiver)
    }

    /**
     * This is the StateView entry point the presenter uses, and it passes every state straight to
     * updateLine.
     */
    override fun updateState(state: CurrentRentalMessageState) = updateLine(state)

    /**
     * Holds the string and resource IDs for one message, with warning icon and error colour as
     * defaults.
     */
    private data class MessageContent(
        val message: String,
        val icon: Int = R.drawable.ic_warning,
        val color: Int = R.color.error
    )

    companion object {

        private const val PLACEHOLDER_TRANSLATION = 600f
    }
}
