/*
 * Keeps the latest BLE connection state and broadcasts changes to it. setState stores the value,
 * then pushes it through a relay. getStateObservable returns one shared observable that is built
 * per subscriber, merges the stored state with relay updates, and drops consecutive repeats.
 */
package trip.ble

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import javax.inject.Singleton

@Singleton
class ConnectionStateStore
{
	private val stateRelay: PublishRelay<ConnectionState> = PublishRelay.create()
	private var state: ConnectionState = ConnectionState.Unsupported
	// Each subscriber starts with the current state, followed by later updates
	private val stateObservable: Observable<ConnectionState> = Observable.defer { createStateObservable(this) }.distinctUntilChanged()

	fun getStateObservable(): Observable<ConnectionState> = stateObservable

	fun setState(state: ConnectionState)
	{
		// Storing before emitting means any subscriber that joins afterwards starts from this
		// value.
		this.state = state
		stateRelay.accept(state)
	}

	companion object
	{
		private fun createStateObservable(store: ConnectionStateStore): ObservableSource<ConnectionState>
		{
			return store.stateRelay.startWithItem(store.state)
		}
	}
}
