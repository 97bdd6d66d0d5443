/*
 * Holds the current connection-attempt state as one shared stream. The on* methods push a state,
 * and subscribers of distinctState see each change once.
 */
package cow.lifecycle.application

import androidUtils.LogScope

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.Relay

import javax.inject.Singleton

import rn.LogTag
import rn.Logger

import rx.extensions.replayLatest

import vk.Observable

@Singleton
class CowConnectionAttemptStateInteractor {

  /**
   * Starts at NotConnecting so the relay always holds a value, and toSerialized makes accept safe
   * to call from several threads at once.
   */
  private val stateRelay: Relay<CowConnectionAttemptState> = BehaviorRelay
      .createDefault(CowConnectionAttemptState.NotConnecting)
      .toSerialized()

  val distinctState: Observable<CowConnectionAttemptState>

  init {
    // Repeated pushes of the same state emit only once, so two onStartConnectionAttempt calls in a
    // row give a single InProgress.
    distinctState = stateRelay.distinctUntilChanged()
        .replayLatest()
  }

  fun onAnonymousConnectionAttemptSuccessful() {
    Logger.debug(SCOPE, "onAnonymousConnectionAttemptSuccessful")
    stateRelay.accept(CowConnectionAttemptState.DoneAnonymous)
  }

  fun onConnectionAttemptSuccessful() {
    Logger.debug(SCOPE, "onConnectionAttemptSuccessful")
    stateRelay.accept(CowConnectionAttemptState.Done)
  }

  fun onStartConnectionAttempt() {
    Logger.debug(SCOPE, "onStartConnectionAttempt")
    stateRelay.accept(CowConnectionAttemptState.InProgress)
  }

  @Suppress("UNUSED")
  fun onStartReceivingConfiguration() {
    Logger.debug(SCOPE, "onStartReceivingConfiguration")
    stateRelay.accept(CowConnectionAttemptState.ReceivingConfiguration)
  }

  fun onStopConnectionAttempt() {
    Logger.debug(SCOPE, "onStopConnectionAttempt")
    stateRelay.accept(CowConnectionAttemptState.NotConnecting)
  }

  private companion object {
    private val SCOPE = LogTag("CowConnectionAttemptStateProvider", LogScope.COW_INTERNAL)
  }
}
