/*
 * Turns trip state and posted messages into a RentalMessageState stream. While the interactor
 * reports a vehicle trip, messages pushed into a behavior relay are kept only if under a minute
 * old and not None, then shown for five seconds before reverting to None. Outside a vehicle trip
 * the state is None. Subscribing to state also subscribes to the navigation message source, whose
 * next message is posted into the same relay; that branch emits no items of its own.
 */
package app.trip.message

import android.annotation.SuppressLint
import app.entrypoint.PeldeDexMessageSource
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import trip.PeldeDexInteractor
import trip.TripState
import trip.currentrentalmessage.domain.MessageType
import java.util.concurrent.TimeUnit

@dagger.Reusable
class PeldeDexPresenter(
	private val peldeDexInteractor: PeldeDexInteractor,
	navigationMessages: PeldeDexMessageSource,
	private val computationScheduler: Scheduler
) {

	/**
	 * Holds the last message, so when the trip turns active again and switchMap resubscribes, the
	 * message is replayed; isRecentMessage then drops it if it is older than a minute.
	 */
	private val messageRelay: BehaviorRelay<TempMessage> = BehaviorRelay.create()
	/**
	 * distinctUntilChanged stops repeated trip states from restarting the switchMap, which would
	 * otherwise cut a message short and replay it.
	 */
	private val rentalActiveFlow: Observable<Boolean> = Observable.defer { peldeDexInteractor.rentalState.map(ActiveRentalMapper).distinctUntilChanged() }

	private val navigationMessageStream: Completable = Completable.defer {
		navigationMessages.next().doOnSuccess { postMessage(it) }.ignoreElement()
	}

	@SuppressLint("MissingDoc")
	val state: Observable<RentalMessageState> = Observable.defer { switchToActiveState().mergeWith(navigationMessageStream.toObservable()) }

	// Each recent message is shown for 5 seconds, then replaced by None
	private val messageTypeFlow: Observable<MessageType> = Observable.defer {
		// switchMap drops the pending timer when a newer message arrives, so a new message is
		// never replaced early by an older message's None.
		messageRelay.filter(::isRecentMessage)
			.map(MessageTypeMapper)
			.switchMap { checkedMessage -> Observable.timer(5, TimeUnit.SECONDS, computationScheduler).map(NoneMessageMapper).startWithItem(checkedMessage) }
			.startWithItem(MessageType.None)
	}

	private fun switchToActiveState(): Observable<RentalMessageState> =
		rentalActiveFlow.switchMap { active -> if (active) mapMessageToState() else Observable.just(RentalMessageState.None) }

	private fun mapMessageToState(): Observable<RentalMessageState> =
		messageTypeFlow.map(MessageToStateMapper)

	private fun isRecentMessage(message: TempMessage): Boolean {
		// Example: a message created 61,000 ms ago fails the 60,000 ms window and is not shown,
		// while one created 59,000 ms ago passes.
		val isWithinTimeBuffer = System.currentTimeMillis() - message.creationTimestamp < RECENT_MESSAGE_WINDOW_MILLIS
		return isWithinTimeBuffer && MessageType.None != message.type
	}

	fun postMessage(message: MessageType) {
		messageRelay.accept(TempMessage(System.currentTimeMillis(), message))
	}

	private object ActiveRentalMapper : Function<TripState, Boolean> {
		override fun apply(it: TripState): Boolean = it is TripState.Trip.VehicleTripState
	}

	private object MessageTypeMapper : Function<TempMessage, MessageType> {
		override fun apply(it: TempMessage): MessageType = it.type
	}

	private object NoneMessageMapper : Function<Long, MessageType> {
		override fun apply(it: Long): MessageType = MessageType.None
	}

	private object MessageToStateMapper : Function<MessageType, RentalMessageState> {
		override fun apply(tempMessage: MessageType): RentalMessageState {
			return if (tempMessage != MessageType.None) RentalMessageState.Show(tempMessage) else RentalMessageState.None
		}
	}

	data class TempMessage(val creationTimestamp: Long, val type: MessageType)

	companion object {
		private const val RECENT_MESSAGE_WINDOW_MILLIS = 60_000L
	}
}
