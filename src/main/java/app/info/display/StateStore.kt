package app.info.display

import androidUtils.LogScope
import app.logging3.LogScope2
import app.logging3.Logger2
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Observable

/** A convenience wrapper for managing a state change that is broadcast via a [Relay] */
class StateStore<T : Any> private constructor(
  private val tag: String,
  private val subject: Relay<T>,
) {
  private val logger = LogScope2(tag, LogScope.LOGIC)

  fun asObservable(): Observable<T> = subject

  /**
   * Relays state change to a [Relay]
   *
   * @param reason Optional reason for this state change
   */
  fun updateState(
    newState: T,
    reason: String?
  ) {
    // Logs only when a reason is given; the state is relayed either way.
    if (!reason.isNullOrEmpty()) {
      Logger2.debug(logger, "($tag) Updating state to: $newState. Reason: $reason.")
    }

    // Every value is relayed, including one equal to the current state.
    subject.accept(newState)
  }

  companion object FACTORY {
    fun <T : Any> create(tag: String, subject: Relay<T>): StateStore<T> {
      return StateStore(tag, subject)
    }
  }
}
