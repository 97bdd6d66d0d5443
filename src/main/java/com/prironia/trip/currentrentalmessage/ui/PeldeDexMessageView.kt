/*
 * Shows a slide-in status line for the current rental, with text, icon and background color chosen
 * by the message type of each state the presenter pushes. Construction injects dependencies and
 * registers with the lifecycle dispatcher. onStart attaches the presenter and listens for
 * Bluetooth and location changes, which are forwarded to the precondition interactor, and onStop
 * undoes both. Each state goes through updateLine, which fills in a message's content and animates
 * the line in or out only when its target visibility changes.
 */
package com.prironia.trip.currentrentalmessage.ui

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.content.layoutInflater
import sysalio.velbetia.sdk.databinding.PeldeDexMessageViewBinding
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.precondition.MissingRentalPreconditionInteractor
import sysalio.velbetia.sdk.presenter.PeldeDexMessagePresenter
import sysalio.velbetia.sdk.receiver.BluetoothStateBroadcastReceiver
import sysalio.velbetia.sdk.receiver.LocationStateBroadcastReceiver
import sysalio.velbetia.sdk.state.PeldeDexMessageState
import sysalio.velbetia.sdk.view.activityContext
import com.prironia.R
import com.prironia.trip.currentrentalmessage.domain.PeldeDexMessageInteractor.MessageType
import com.prironia.view.animation.doOn
import com.prironia.view.animation.withAnimationListener

class PeldeDexMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleListener2, StateReceiver<PeldeDexMessageState> {

    /**
     * Set by the injector in init; all three lateinit fields stay unset in edit mode, so reading
     * them there throws.
     */
    lateinit var lifecycleDispatcher: LifecycleDispatcher
    internal lateinit var presenter: PeldeDexMessagePresenter
    internal lateinit var missingRentalPreconditionInteractor: MissingRentalPreconditionInteractor

    /**
     * Attaches the inflated layout as a child of this FrameLayout.
     */
    private val viewBinding = PeldeDexMessageViewBinding.inflate(context.layoutInflater, this, true)
    /**
     * Target visibility, flipped as soon as an animation is started, so it can differ from
     * messagePresented while a hide animation is still running.
     */
    private var expectedToBeVisible = false
    /**
     * The lambda reads the interactor only when a broadcast arrives, which is after injection in
     * init has run.
     */
    private val bluetoothStateBroadcastReceiver = BluetoothStateBroadcastReceiver { missingRentalPreconditionInteractor.onStateChanged() }
    private val locationStateBroadcastReceiver = LocationStateBroadcastReceiver { missingRentalPreconditionInteractor.onStateChanged() }

    /**
     * In edit mode nothing is injected or registered, so onStart never runs and the receivers are
     * never registered.
     */
    init {
        if (!isInEditMode) {
            Injector.scope(this).inject(this)
            lifecycleDispatcher.register(this)
        }
        viewBinding.peldeDexMessageLine.translationY = PLACEHOLDER_TRANSLATION
    }

    private fun animateHide() {
        val viewTranslationToHide = viewBinding.peldeDexMessageLine

        // Resets the line to 0 on start, slides it down by its height, and the second block sets
        // it GONE.
        viewTranslationToHide.animate().translationY(viewTranslationToHide.height.toFloat())
            .withAnimationListener(onStart = { viewTranslationToHide.translationY = 0f }) { viewTranslationToHide.visibility = View.GONE }
            .start()
    }

    private fun animateShow() {
        val viewToShow = viewBinding.peldeDexMessageLine

        // The line becomes visible and is moved one height down only when the animation starts,
        // then slides up to 0.
        viewToShow.animate()
            .doOn(
                onStart = {
                    viewToShow.translationY = viewToShow.height.toFloat()
                    viewToShow.visibility = View.VISIBLE
                }
            )
            .translationY(0f)
            .start()
    }

    /**
     * Throws for MessageType.None, so a Message state must never carry None; branches without an
     * icon or color get the MessageContent defaults.
     */
    private fun getMessageContent(state: PeldeDexMessageState.Message) = when (state.messageType) {
        MessageType.None -> throw RuntimeException()
        MessageType.StopoverStarted -> MessageContent(
            message = context.getString(R.string.start_stopover_success),
            icon = R.drawable.ic_stopover,
            color = R.color.colorOrange
        )

        MessageType.StopoverEnded -> MessageContent(
            message = context.getString(R.string.end_stopover_success),
            icon = R.drawable.ic_car_unlocked,
            color = R.color.colorOrange
        )

        MessageType.EndingStopoverFailed -> MessageContent(message = context.getString(2131886755))
        MessageType.EndingStopoverFailedBleTimeout -> MessageContent(message = context.getString(2131886208))
        MessageType.EndingStopoverFailedOfflineNoAuthorization -> MessageContent(message = context.getString(2131887255))

        MessageType.StartStopoverFailed -> MessageContent(message = context.getString(2131886757))
        MessageType.StartStopoverFailedBleTimeout -> MessageContent(message = context.getString(2131886209))
        MessageType.StartStopoverFailedOfflineNoAuthorization -> MessageContent(message = context.getString(R.string.pok_expired_toast_lock))

        MessageType.EngineUnlocked -> MessageContent(
            message = context.getString(R.string.unlock_engine_success),
            icon = R.drawable.ic_car_unlocked,
            color = R.color.colorOrange
        )

        // Both destination-failure variants show the same text.
        MessageType.SendDestinationFailed -> MessageContent(message = context.getString(2131887443))
        MessageType.SendDestinationFailedBleTimeout -> MessageContent(message = context.getString(2131887443))
        MessageType.SendDestinationSuccess -> MessageContent(message = context.getString(2131887444), color = R.color.colorOrange)

        MessageType.RalmeTecFailedBleTimeout -> MessageContent(message = context.getString(2131886210))
        MessageType.RalmeTecFailedOfflineNoAuthorization -> MessageContent(message = context.getString(2131887253))
        MessageType.RalmeTecFailedIgnitionIsOn -> MessageContent(message = context.getString(2131887565))
        MessageType.RalmeTecFailed -> MessageContent(message = context.getString(2131886758))

        MessageType.BluetoothDisabled -> MessageContent(message = context.getString(2131886375), color = R.color.colorRed)
        MessageType.BluetoothPermissionMissing -> MessageContent(message = context.getString(2131886225), color = R.color.colorRed)
        MessageType.LocationDisabled -> MessageContent(message = context.getString(2131886389), color = R.color.colorRed)
        MessageType.LocationPermissionMissing -> MessageContent(message = context.getString(2131886390), color = R.color.colorRed)

        MessageType.ActionFailedConcurrentActions -> MessageContent(message = context.getString(2131887174), color = R.color.colorGrey)
    }

    /**
     * A Message state always refreshes text, icon and color, even when the line is already shown;
     * e.g. a second message while visible swaps the content without animating.
     */
    private fun updateLine(state: PeldeDexMessageState) {
        val messagePresented = state is PeldeDexMessageState.Message
        if (messagePresented) {
            val messageContent = getMessageContent(state as PeldeDexMessageState.Message)
            viewBinding.message.text = messageContent.message
            viewBinding.icon.setImageDrawable(ContextCompat.getDrawable(context, messageContent.icon))
            viewBinding.peldeDexMessageLine.setBackgroundColor(ContextCompat.getColor(context, messageContent.color))
        }
        // Skips animation when the target visibility is unchanged, so repeated non-message states
        // do not restart a hide.
        if (messagePresented == expectedToBeVisible) return
        expectedToBeVisible = messagePresented

        if (messagePresented) {
            animateShow()
        } else {
            animateHide()
        }
    }

    /**
     * Reflects actual visibility: during a show it turns true at animation start, and during a
     * hide it stays true until the hide finishes.
     */
    val messagePresented: Boolean
        get() = viewBinding.peldeDexMessageLine.visibility == View.VISIBLE

    /**
     * Presenter attaches before the receivers are registered; onStop detaches and unregisters the
     * same two receivers, so the two calls must stay paired.
     */
    override fun onStart() {
        presenter.attach(this)
        activityContext(this).registerReceiver(bluetoothStateBroadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        activityContext(this).registerReceiver(locationStateBroadcastReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    override fun onStop() {
        presenter.detach()
        activityContext(this).unregisterReceiver(bluetoothStateBroadcastReceiver)
        activityContext(this).unregisterReceiver(locationStateBroadcastReceiver)
    }

    override fun updateState(state: PeldeDexMessageState) {
        updateLine(state)
    }

    /**
     * Defaults: lock icon and yellow background; e.g. BluetoothDisabled shows the lock icon on
     * red.
     */
    private data class MessageContent(val message: String, @DrawableRes val icon: Int = R.drawable.ic_lock, @ColorRes val color: Int = R.color.colorYellow)

    private companion object {
        @Deprecated("never calculated, only a placeholder")
        private const val PLACEHOLDER_TRANSLATION = 600f
    }
}
