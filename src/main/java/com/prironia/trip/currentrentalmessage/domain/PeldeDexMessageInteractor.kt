/*
 * Combines rental state, destination-send results and posted temporary messages into the public
 * messageState stream of MessageState values. Each temporary message is stamped with wall-clock
 * time when posted and checked against a one-minute age limit. It is also paired with a
 * five-second timer whose ticks become None, and None maps to Hide. While the rental is not
 * InRental.Active, the expanded branch yields Hide instead of temporary messages.
 * Destination-execution results are cleared from their repository and re-posted as temporary
 * messages, and that completable is combined into messageState.
 */
package com.prironia.trip.currentrentalmessage.domain

import android.annotation.SuppressLint
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.e
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.r
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.rx.toObservable
import sysalio.velbetia.sdk.relay.EventRelay
import sysalio.velbetia.sdk.repository.SelectedDestinationExecutionResultRepository
import sysalio.velbetia.sdk.destination.DestinationExecutionResult
import sysalio.velbetia.sdk.message.MessageState
import sysalio.velbetia.sdk.rental.RentalState
import com.prironia.rental.data.BleTimeoutExceptionBmw
import com.prironia.trip.PeldeDexInteractor
import java.util.concurrent.TimeUnit

class PeldeDexMessageInteractor(private val peldeDexInteractor: PeldeDexInteractor,
                                     selectedDestinationExecutionResultRepository: SelectedDestinationExecutionResultRepository,
                                     private val computationScheduler: u
) {
    companion object {
        /**
         * Length of the hideAfterDelay timer, counted in seconds through TimeUnit.SECONDS.
         */
        private const val TIMEOUT_IN_SECONDS = 5L
        /**
         * Maximum age of a temporary message in milliseconds: 60000 ms is one minute, checked in
         * isNotExpired.
         */
        private const val TIMEOUT_IN_MS = 60000L
    }

    /**
     * None is the "nothing to show" value: toMessageState maps it to Hide, and isNotExpired
     * rejects posted None messages.
     */
    enum class MessageType {
        StopoverStarted,
        StopoverEnded,

        EndingStopoverFailed,
        EndingStopoverFailedBleTimeout,
        EndingStopoverFailedOfflineNoAuthorization,

        StartStopoverFailed,
        StartStopoverFailedBleTimeout,
        StartStopoverFailedOfflineNoAuthorization,

        EngineUnlocked,

        RalmeTecFailed,
        RalmeTecFailedBleTimeout,
        RalmeTecFailedOfflineNoAuthorization,
        RalmeTecFailedIgnitionIsOn,

        BluetoothDisabled,
        BluetoothPermissionMissing,

        LocationDisabled,
        LocationPermissionMissing,

        SendDestinationFailed,
        SendDestinationFailedBleTimeout,
        SendDestinationSuccess,

        ActionFailedConcurrentActions,

        None
    }

    /**
     * creationTimestamp holds System.currentTimeMillis() at posting, so age is measured on the
     * wall clock.
     */
    data class TempMessage(val creationTimestamp: Long, val type: MessageType)

    private val tempMessageRelay = EventRelay.create<TempMessage>()

    private val isParentExpandedObservable: n<Boolean> = n.D { observeRentalState() }
    /**
     * The repository is captured by this lambda instead of being kept as a property.
     */
    private val sendDestinationCompletable: a = a.n { sendDestinationCompletable(selectedDestinationExecutionResultRepository) }

    @SuppressLint("MissingDoc")
    val messageState: n<MessageState> = n.D { observeMessageState() }

    private val tempMessages: n<MessageType> = n.D { tempMessageStream() }

    // region logic

    private fun observeRentalState(): r<Boolean> {
        return peldeDexInteractor.rentalState
            .E0(::isRentalActive)
            .L()
    }

    private fun isRentalActive(rentalState: RentalState): Boolean {
        return rentalState is RentalState.InRental.Active
    }

    //region sendDestination
    private fun sendDestinationCompletable(selectedDestinationExecutionResultRepository: SelectedDestinationExecutionResultRepository): e {
        return selectedDestinationExecutionResultRepository.observeResult().toObservable()
            .g0()
            .r {
                selectedDestinationExecutionResultRepository.clear()
                // Clearing happens before mapping and posting, so even a result that reaches the
                // throwing branch has already been removed from the repository.
                val messageType = when (it) {
                    DestinationExecutionResult.Success -> MessageType.SendDestinationSuccess
                    is DestinationExecutionResult.Failure -> {
                        // A Failure whose error is BleTimeoutExceptionBmw gets the BLE-timeout
                        // type, and every other error falls back to SendDestinationFailed.
                        when (it.error) {
                            is BleTimeoutExceptionBmw -> MessageType.SendDestinationFailedBleTimeout
                            else -> MessageType.SendDestinationFailed
                        }
                    }
                    else -> throw IllegalStateException("Should never be called!")
                }
                postTempMessage(messageType)
            }
            .B()
    }
    //endregion sendDestination

    //region tempMessage
    private fun observeMessageState(): r<MessageState> {
        return expandedMessageStates().K0(sendDestinationCompletable.V())
    }

    private fun tempMessageStates(): n<MessageState> {
        return tempMessages
            .E0(::toMessageState)
    }

    private fun toMessageState(type: MessageType): MessageState {
        // For example, None gives Hide and SendDestinationSuccess gives
        // Show(SendDestinationSuccess).
        return type.takeIf { it != MessageType.None }?.let { MessageState.Show(it) } ?: MessageState.Hide
    }

    private fun expandedMessageStates(): n<MessageState> {
        return isParentExpandedObservable.o1(::visibilityState)
    }

    private fun visibilityState(isExpanded: Boolean): r<MessageState> {
        // Here "expanded" means the rental is active. When it is false, Hide is produced whatever
        // temporary messages are pending.
        return when (isExpanded) {
            true -> tempMessageStates()
            false -> n.B0(MessageState.Hide)
        }
    }

    fun postTempMessage(message: MessageType) {
        tempMessageRelay.accept(TempMessage(System.currentTimeMillis(), message))
    }

    private fun tempMessageStream(): r<MessageType> {
        return tempMessageRelay
            .d0(::isTempMessageVisible)
            .E0(::toMessageType)
            .o1(::hideAfterDelay)
            // show MessageType.None as a start message
            .h1(MessageType.None)
    }

    private fun toMessageType(message: TempMessage): MessageType {
        return message.type
    }

    private fun isTempMessageVisible(message: TempMessage): Boolean {
        return isNotExpired(message)
    }

    private fun isNotExpired(message: TempMessage): Boolean {
        // Example: a message posted at t=1000 ms and checked at t=60999 passes (59999 < 60000),
        // but checked at t=61000 it fails. A None message fails whatever its age.
        return System.currentTimeMillis() - message.creationTimestamp < TIMEOUT_IN_MS
                && MessageType.None != message.type
    }

    private fun hideAfterDelay(content: MessageType): r<MessageType> {
        // The timer runs on the injected computation scheduler. content is passed as the starting
        // value, and each timer tick is turned into None by toNoneMessageType.
        return n.H1(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS, computationScheduler)
            .E0(::toNoneMessageType)
            .h1(content)
    }

    /**
     * The tick value is ignored, so every tick yields None.
     */
    private fun toNoneMessageType(utick: Long): MessageType {
        return MessageType.None
    }
    //endregion
    //endregion logic
}
