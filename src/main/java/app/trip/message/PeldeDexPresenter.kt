package app.trip.message

import android.annotation.SuppressLint
import app.entrypoint.PeldeDexMessageSource
import com.jakewharton.rxrelay3.BehaviorRelay as ActionRelay
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import io.reactivex.rxjava3.functions.Function as l_2
import trip.PeldeDexInteractor
import trip.TripState
import trip.currentrentalmessage.domain.MessageType
import java.util.concurrent.TimeUnit

@dagger.Reusable
class PeldeDexPresenter(
	private val peldeDexInteractor: PeldeDexInteractor,
	navigationMessages: PeldeDexMessageSource,
	private val computationScheduler: v_2
) {

	private val messageRelay: ActionRelay<TempMessage> = ActionRelay.create()
	/**
	 * Deferred, so the rental state is subscribed per subscriber; L drops repeated equal values of
	 * the active flag.
	 */
	private val rentalActiveFlow: o_2<Boolean> = o_2.defer { peldeDexInteractor.rentalState.map(ActiveRentalMapper).distinctUntilChanged() }

	/**
	 * Forwards every navigation message into the relay; D discards the stream's items so only
	 * completion matters.
	 */
	private val navigationMessageStream: a_2 = a_2.defer {
		navigationMessages.next().doOnSuccess { postMessage(it) }.ignoreElement()
	}

	/**
	 * Merging in the navigation stream keeps it subscribed only while state is observed.
	 */
	@SuppressLint("MissingDoc")
	val state: o_2<RentalMessageState> = o_2.defer { switchToActiveState().mergeWith(navigationMessageStream.toObservable()) }

	// Each recent message is shown for 5 seconds, then replaced by None
	private val messageTypeFlow: o_2<MessageType> = o_2.defer {
		// Switching per message restarts the 5 second timer, so a newer message cuts the older one
		// short.
		messageRelay.filter(::isRecentMessage)
			.map(MessageTypeMapper)
			.switchMap { checkedMessage -> o_2.timer(5, TimeUnit.SECONDS, computationScheduler).map(NoneMessageMapper).startWithItem(checkedMessage) }
			.startWithItem(MessageType.None)
	}

	/**
	 * While no vehicle trip is active the state is None and pending messages are not observed.
	 */
	private fun switchToActiveState(): o_2<RentalMessageState> =
		rentalActiveFlow.switchMap { active -> if (active) mapMessageToState() else o_2.just(RentalMessageState.None) }

	private fun mapMessageToState(): o_2<RentalMessageState> =
		messageTypeFlow.map(MessageToStateMapper)

	private fun isRecentMessage(message: TempMessage): Boolean {
		// A message older than 60 seconds, e.g. one posted 61000 ms ago, is dropped.
		val isWithinTimeBuffer = System.currentTimeMillis() - message.creationTimestamp < RECENT_MESSAGE_WINDOW_MILLIS
		return isWithinTimeBuffer && MessageType.None != message.type
	}

	fun postMessage(message: MessageType) {
		// The timestamp is taken on posting, not on delivery.
		messageRelay.accept(TempMessage(System.currentTimeMillis(), message))
	}

	private object ActiveRentalMapper : l_2<TripState, Boolean> {
		override fun apply(it: TripState): Boolean = it is TripState.Trip.VehicleTripState
	}

	private object MessageTypeMapper : l_2<TempMessage, MessageType> {
		override fun apply(it: TempMessage): MessageType = it.type
	}

	private object NoneMessageMapper : l_2<Long, MessageType> {
		override fun apply(it: Long): MessageType = MessageType.None
	}

	private object MessageToStateMapper : l_2<MessageType, RentalMessageState> {
		override fun apply(tempMessage: MessageType): RentalMessageState {
			return if (tempMessage != MessageType.None) RentalMessageState.Show(tempMessage) else RentalMessageState.None
		}
	}

	data class TempMessage(val creationTimestamp: Long, val type: MessageType)

	companion object {
		private const val RECENT_MESSAGE_WINDOW_MILLIS = 60_000L
	}
}
