/*
 * Shows a sliding message banner for rental events. Each RentalMessageState goes through
 * updateState to updateLine, which fills text, icon and background from getMessageContent and
 * slides the content in or out only when the requested visibility changes. Lifecycle callbacks
 * bound in init start and stop the presenter and register Bluetooth and location receivers, which
 * call cancel() on the preconditions interactor. The presenter and interactor are injected during
 * construction outside edit mode. expectedToBeVisible is the flag that suppresses repeated
 * animations.
 */
package trip.ui.peldeDexMessages

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import commonutils.extension.getActivity as unwrap
import app.android.registerReceiverCompat
import ui.bindings.ImageTextBinding
import feature.views.R
import framework.StateView
import android.view.LayoutInflater
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import app.vehicle.PreconditionsInteractor
import bluetooth2.BluetoothStateReceiver
import bluetooth2.LocationStateReceiver
import app.trip.message.RentalMessageState
import trip.currentrentalmessage.domain.MessageType
import view.animation.addAnimationLambdaListener

class PeldeDexMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), LifecycleCallbacks, StateView<RentalMessageState> {
    /**
     * Injected in init through AnvilInjectorHolder. onStart hands this view to it and onStop
     * detaches it, so it must be set before the first lifecycle callback.
     */
    internal lateinit var presenter: PeldeDexMessagePresenter

    /**
     * Also injected in init. Both receiver lambdas read it only when a broadcast arrives, so it
     * only has to be set before onStart registers them.
     */
    internal lateinit var missingRentalPreconditionInteractor: PreconditionsInteractor

    private val viewBinding: ImageTextBinding

    /**
     * Last visibility requested by updateLine, not the actual view state. It starts false, so an
     * initial non-Show state triggers no hide animation, while the first Show always runs
     * animateShow.
     */
    private var expectedToBeVisible = false

    /**
     * Notifies the precondition interactor whenever the Bluetooth adapter state changes.
     */
    private val bluetoothStateBroadcastReceiver = BluetoothStateReceiver { missingRentalPreconditionInteractor.cancel() }

    /**
     * Notifies the precondition interactor whenever the location providers change.
     */
    private val locationStateBroadcastReceiver = LocationStateReceiver { missingRentalPreconditionInteractor.cancel() }

    init {
        viewBinding =
            ImageTextBinding.inflate(LayoutInflater.from(context), this, true /* attachToRoot */)

        // Injection and lifecycle binding happen only outside the layout editor. A preview
        // therefore renders just the inflated layout, with the content shifted by the placeholder
        // offset.
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector.invoke(
                this,
                PeldeDexMessageView::class.java,
                this,
                InjectableMarker::class.java,
            )

            LifecycleBinder.bind(this, this)
        }

        // Pushes the content below its resting position before any measurement, while its height
        // is not yet known. animateShow replaces this offset with the measured height when it
        // starts.
        viewBinding.contentLayout.translationY =
            PLACEHOLDER_TRANSLATION // the placeholder for the slideUp animation

    }

    /**
     * Slides the content down by its own height and then sets it GONE. The target is read from
     * view.height when this runs, and the onStart listener resets translationY to 0 so the slide
     * begins from the resting position.
     */
    private fun animateHide() {
        viewBinding.contentLayout.let { view ->
            view.animate().translationY(view.height.toFloat())
                .addAnimationLambdaListener(
                    onStart = {
                        view.translationY = 0f
                    },
                    onEnd = {
                        view.visibility = View.GONE
                    },
                )
                .start()
        }
    }

    /**
     * Makes the content VISIBLE and moves it down by its own height at the start of the animation,
     * then slides it up to 0. Doing this in onStart means the offset uses the height measured at
     * that point rather than the 600f placeholder.
     */
    private fun animateShow() {
        viewBinding.contentLayout.let { view ->
            view.animate()
                .addAnimationLambdaListener(
                    onStart = {
                        view.translationY = view.height.toFloat() // the placeholder for the slideUp animation
                        view.visibility = View.VISIBLE
                    },
                )
                .translationY(0f)
                .start()
        }
    }

    /**
     * Maps each MessageType to text, icon and background color. Entries that pass only a string
     * fall back to the default icon and color of MessageContent, while
     * ActionFailedConcurrentActions overrides only the color.
     */
    private fun getMessageContent(state: RentalMessageState.Show): MessageContent = when (state.message) {
        MessageType.StopoverStarted -> MessageContent(
            context.getString(R.string.rental_message_stopover_started),
            R.drawable.ic_rental_message_stopover_started,
            R.color.rental_message_success,
        )
        MessageType.StopoverEnded -> MessageContent(context.getString(R.string.rental_message_stopover_ended), R.drawable.ic_rental_message_success, R.color.rental_message_success)
        MessageType.EndingStopoverFailed -> MessageContent(context.getString(R.string.rental_message_ending_stopover_failed))
        MessageType.EndingStopoverFailedBleTimeout -> MessageContent(context.getString(R.string.rental_message_ending_stopover_failed_ble_timeout))
        MessageType.EndingStopoverFailedOfflineNoAuthorization -> MessageContent(
            context.getString(R.string.rental_message_ending_stopover_failed_offline_no_authorization),
        )
        MessageType.StartStopoverFailed -> MessageContent(context.getString(R.string.rental_message_start_stopover_failed))
        MessageType.StartStopoverFailedBleTimeout -> MessageContent(context.getString(R.string.rental_message_start_stopover_failed_ble_timeout))
        MessageType.StartStopoverFailedOfflineNoAuthorization -> MessageContent(
            context.getString(R.string.rental_message_start_stopover_failed_offline_no_authorization),
        )
        MessageType.EngineUnlocked -> MessageContent(context.getString(R.string.rental_message_engine_unlocked), R.drawable.ic_rental_message_success, R.color.rental_message_success)
        MessageType.SendDestinationFailed -> MessageContent(context.getString(R.string.rental_message_send_destination_failed))
        MessageType.SendDestinationFailedBleTimeout -> MessageContent(context.getString(R.string.rental_message_send_destination_failed))
        MessageType.SendDestinationSuccess -> MessageContent(
            context.getString(R.string.rental_message_send_destination_success),
            R.drawable.ic_rental_message_default,
            R.color.rental_message_success,
        )
        MessageType.RalmeTecFailedBleTimeout -> MessageContent(context.getString(R.string.rental_message_engine_unlock_failed_ble_timeout))
        MessageType.RalmeTecFailedOfflineNoAuthorization -> MessageContent(context.getString(R.string.rental_message_engine_unlock_failed_offline_no_authorization))
        MessageType.RalmeTecFailedIgnitionIsOn -> MessageContent(context.getString(R.string.rental_message_engine_unlock_failed_ignition_is_on))
        MessageType.RalmeTecFailed -> MessageContent(context.getString(R.string.rental_message_engine_unlock_failed))
        MessageType.BluetoothDisabled -> MessageContent(
            context.getString(R.string.rental_message_bluetooth_disabled),
            R.drawable.ic_rental_message_default,
            R.color.rental_message_precondition,
        )
        MessageType.BluetoothPermissionMissing -> MessageContent(
            context.getString(R.string.rental_message_bluetooth_permission_missing),
            R.drawable.ic_rental_message_default,
            R.color.rental_message_precondition,
        )
        MessageType.LocationDisabled -> MessageContent(
            context.getString(R.string.rental_message_location_disabled),
            R.drawable.ic_rental_message_default,
            R.color.rental_message_precondition,
        )
        MessageType.LocationPermissionMissing -> MessageContent(
            context.getString(R.string.rental_message_location_permission_missing),
            R.drawable.ic_rental_message_default,
            R.color.rental_message_precondition,
        )
        MessageType.ActionFailedConcurrentActions -> MessageContent(
            context.getString(
                R.string.rental_message_action_failed_concurrent_actions,
            ),
            color = R.color.rental_message_concurrent_actions,
        )
        MessageType.BlockedByPhysicalKey -> MessageContent(context.getString(R.string.rental_message_blocked_by_physical_key))
        MessageType.MayBeBlockedByPhysicalKey -> MessageContent(context.getString(R.string.rental_message_may_be_blocked_by_physical_key))
        MessageType.QuariVanStationFetchingFailed -> MessageContent(
            context.getString(R.string.rental_message_digital_charging_station_fetching_failed),
        )
        // None has no message, so a Show carrying None makes updateLine end in a RuntimeException.
        // The state source has to express nothing to show with a non-Show state.
        MessageType.None -> throw RuntimeException()
    }

    private fun updateLine(lineState: RentalMessageState) {
        val shouldBeVisible = lineState is RentalMessageState.Show

        // Content is refreshed on every Show, before the visibility check. A new message therefore
        // replaces the text and colors of a banner already on screen without animating it again.
        if (lineState is RentalMessageState.Show) {
            getMessageContent(lineState).let { messageContent ->
                viewBinding.textView.text = messageContent.message
                viewBinding.imageView.setImageDrawable(ContextCompat.getDrawable(context, messageContent.icon))
                viewBinding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, messageContent.color))
            }
        }

        // Example: Show(A) while hidden sets A and slides in. Show(B) then only swaps the content
        // and returns here. A later non-Show flips the flag and slides out.
        if (shouldBeVisible == expectedToBeVisible) {
            return // skip if the visibility didn't change
        }

        expectedToBeVisible = shouldBeVisible

        if (shouldBeVisible) {
            animateShow()
        } else {
            animateHide()
        }
    }

    override fun updateState(state: RentalMessageState) {
        updateLine(state)
    }

    override fun onStart() {
        presenter.onStart(this)
        // Receivers are registered each time onStart runs and removed in onStop. The two calls
        // must stay paired, because Android throws IllegalArgumentException when unregistering a
        // receiver that is not registered.
        context.registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
        )
        context.registerReceiverCompat(
            locationStateBroadcastReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
            true,
        )
    }

    override fun onStop() {
        presenter.onStop()
        unwrap().unregisterReceiver(bluetoothStateBroadcastReceiver)
        unwrap().unregisterReceiver(locationStateBroadcastReceiver)
    }

    /**
     * Whether the message is currently presented - don't confuse with updateState/RentalMessageState.Show.
     */
    val messagePresented: Boolean
        get() = viewBinding.contentLayout.visibility == View.VISIBLE

    /**
     * Bundles the resolved string with drawable and color resource ids. getMessageContent omits
     * the last two to get the default icon and color.
     */
    private data class MessageContent(
        val message: String,
        val icon: Int = R.drawable.ic_rental_message_default,
        val color: Int = R.color.rental_message_default,
    )

    companion object {

        /**
         * Initial translationY in pixels, applied in init and overwritten by either animation once
         * it starts.
         */
        private const val PLACEHOLDER_TRANSLATION = 600f
    }
}
